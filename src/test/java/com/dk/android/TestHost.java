package com.dk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.android.constant.TokenManager;
import com.dk.android.core.MainActivity;
import com.dk.android.dialog.LocationSelectorActivity;
import com.dk.android.service.AppContext;
import com.dk.android.service.CommonServiceImpl;
import com.dk.android.signin.LoginActivity;
import com.dk.ce.business.object.bol.PhoneOrderInfo;

import java.io.File;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Host set-up shared by the job tests: what a device's installer leaves for the app, a clean
 * process state, and waiting as a user waits for the worker threads the screens start; and the
 * user's steps the tests share: logging in, opening a screen, tapping, picking, reading a text,
 * looking a number up on a scan screen.
 */
public final class TestHost {

	public static final String ORG = "1001";
	public static final String USER = "courier1";
	public static final String PASSWORD = "123456";
	/**
	 * courier1@1001, the owner tag of this courier's rows.
	 */
	public static final String OWNER = USER + "@" + ORG;

	private TestHost() {
	}

	/**
	 * The installer's part: the app's data folder exists, with no qf.db left by an earlier run;
	 * and no session or hand-over data is left in the process by an earlier test.
	 */
	public static void install() {
		new File("/data/data/com.dk.android").mkdirs();
		// File.delete returns false when there is no qf.db, so a first run goes on.
		new File("/data/data/com.dk.android/databases/qf.db").delete();
		// AppContext lives as long as the process. Any key left out here would carry one test's
		// state into the next.
		for (String key : new String[] { AppContext.USER, AppContext.SCAN_FLAG, AppContext.ORDER,
				AppContext.EXPRESS_NUMBER, AppContext.IS_RELOGIN, AppContext.OFFLINE_ITEM, AppContext.SCAN,
				"fromAutoScan", "bolQualityInfo" }) {
			AppContext.getInstance().addBusinessData(key, null);
		}
		// No token, so the next step starts logged out.
		TokenManager.getInstance().setToken(null);
	}

	/** Runs the main looper until the condition holds, while worker threads do their part. */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		// Fifteen seconds in all, then the test fails.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Runs what worker threads posted to the main thread before the condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			// Leaves the worker threads time between checks. At 20 ms that is at most about 750
			// rounds before the limit.
			Thread.sleep(20);
		}
	}

	/** Types the courier's account into LoginActivity (started by intent, or null: the launcher) and logs in. */
	public static LoginActivity logIn(Intent intent) throws Exception {
		final LoginActivity a = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		((EditText) a.findViewById(R.id.et_sigin_login_orgnization)).setText(ORG);
		((EditText) a.findViewById(R.id.et_sigin_login_username)).setText(USER);
		((EditText) a.findViewById(R.id.et_sigin_login_password)).setText(PASSWORD);
		a.findViewById(R.id.b_sigin_login_login).performClick();
		// The login runs off the main thread. LoginActivity finishing marks that it is done.
		waitUntil(() -> a.isFinishing());
		return a;
	}

	/** Waits for the app to start an activity of the class (any context), skipping the others it started. */
	public static Intent started(Class<?> cls) throws Exception {
		final Intent[] found = new Intent[1];
		waitUntil(() -> {
			// Takes started intents in order and drops those of other classes. The dropped ones
			// are gone from the queue for later calls.
			for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
				if (i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** Logs in from the launcher and returns the MainActivity the login opens. */
	public static MainActivity home() throws Exception {
		logIn(null);
		return next(MainActivity.class);
	}

	/** Taps the item at position on the first page of the home grid and returns the screen it opens. */
	public static <T extends Activity> T openFromHome(MainActivity main, int position, Class<T> screen)
			throws Exception {
		// The home page is a tab's own window, which findViewById does not enter from the main one.
		GridView grid = (GridView) ((ViewGroup) main.findViewById(R.id.fliper)).getChildAt(0)
				.findViewById(R.id.gv_core_fragment1_gridView);
		// The position doubles as the id, and no item view is passed.
		grid.performItemClick(null, position, position);
		return next(screen);
	}

	/** Waits until the app starts a screen of the class, and builds it. */
	public static <T extends Activity> T next(Class<T> screen) throws Exception {
		// Built with the very intent the app started, so the screen sees its extras.
		return Robolectric.buildActivity(screen, started(screen)).setup().get();
	}

	/** The text a screen's TextView (or EditText) shows. */
	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The text a TextView inside the view (a list row, a tab page) shows. */
	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Types the number into a scan screen's number field and taps its query button. */
	public static void query(Activity scan, int field, int button, String sid) {
		((EditText) scan.findViewById(field)).setText(sid);
		scan.findViewById(button).performClick();
	}

	/** Queries the number on a scan screen and builds the confirm screen of the class that the query opens. */
	public static <T extends Activity> T lookUp(Activity scan, int field, int button, String sid, Class<T> confirm)
			throws Exception {
		query(scan, field, button, sid);
		return next(confirm);
	}

	/**
	 * A scan screen's first use: a query with no number is refused with 请输入快递单号; then the
	 * number is typed and queried, and the confirm screen it opens is built.
	 */
	public static <T extends Activity> T lookUpAfterEmptyQuery(Activity scan, int field, int button, String sid,
			Class<T> confirm) throws Exception {
		scan.findViewById(button).performClick();
		assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
		return lookUp(scan, field, button, sid, confirm);
	}

	/** A finger's tap on the view: down and up at its middle, as its touch and click listeners see it. */
	public static void tap(View view) throws Exception {
		// Down at time 0 and up 50 ms later at the view's centre: a short tap, not a long press.
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
		// Lets the click that the up event posted run, with any work it starts.
		waitUntil(() -> true);
		// Robolectric's Activity.getCurrentFocus() reads only what the test sets.
		Activity activity = (Activity) view.getContext();
		// Copies the window's real focus, so code reading getCurrentFocus() after the tap sees the
		// view the tap focused.
		shadowOf(activity).setCurrentFocus(activity.getWindow().getCurrentFocus());
	}

	/** Taps an option field, then the row of its popup list that reads text. */
	public static void pickOption(View field, String text) throws Exception {
		tap(field);
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.lv_common_list);
		// The popup's list has no layout of its own here. Measuring it and laying it out at
		// 480x800 creates the rows that getChildAt reads.
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		for (int i = 0; i < list.getChildCount(); i++) {
			// Only rows that fit in 480x800 are searched, so an option further down ends in the
			// fail below.
			if (((TextView) list.getChildAt(i).findViewById(R.id.tv_common_item_text)).getText().toString().equals(text)) {
				list.getChildAt(i).performClick();
				waitUntil(() -> true);
				return;
			}
		}
		fail("no option " + text);
	}

	/** Touches a site field, picks city and site on LocationSelectorActivity's wheels, confirms and hands the result back. */
	public static void pickSite(Activity screen, int field, String city, String site) throws Exception {
		tap(screen.findViewById(field));
		final LocationSelectorActivity picker = next(LocationSelectorActivity.class);
		// The wheels fill one after the other; the first town's sites come last.
		waitUntil(() -> ((kankan.wheel.widget.WheelView) picker.findViewById(R.id.site)).getCurrentItem() >= 0);
		tapItem((ViewGroup) picker.findViewById(R.id.city), city);
		tapItem((ViewGroup) picker.findViewById(R.id.site), site);
		picker.findViewById(R.id.sureButton).performClick();
		// Confirming must finish the picker. Its result is then handed to the screen by hand,
		// since the two activities were built separately.
		assertTrue(picker.isFinishing());
		shadowOf(screen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/** Waits until a wheel shows the item, then taps it. */
	private static void tapItem(final ViewGroup wheel, final String item) throws Exception {
		final View[] found = new View[1];
		waitUntil(() -> {
			for (int i = 0; i < wheel.getChildCount(); i++) {
				TextView text = (TextView) wheel.getChildAt(i).findViewById(R.id.country_name);
				// Rows without a country_name text are skipped. When several rows match, the last
				// one wins.
				if (text != null && item.contentEquals(text.getText()))
					found[0] = wheel.getChildAt(i);
			}
			return found[0] != null;
		});
		found[0].performClick();
	}

	/** The order as the stand-in keeps it now, looked up through the app's service in this session. */
	public static PhoneOrderInfo stored(String sid) throws Exception {
		return new CommonServiceImpl().getPhoneOrderInfoBySid(RuntimeEnvironment.getApplication().getString(R.string.baseUrl)
				+ RuntimeEnvironment.getApplication().getString(R.string.getOrderUrl) + ";jsessionid="
				+ TokenManager.getInstance().getToken(), sid);
	}
}
