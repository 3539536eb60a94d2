/*
 * Tests the receiving, sending and signing lists that push fills, against a backend started before
 * each test and stopped after it. logIn turns push on, logs in through the login screen and runs
 * every started PushService intent on a single service controller, which down() destroys. Badges
 * are read by reflection from MainActivity fields. Helpers read list rows as text, tap rows to
 * open confirm screens, and save while waiting for the stored counts to change before the screen
 * closes. One test feeds the lists straight through the content resolver without a login, and the
 * last subscribes an MQTT client to see a received scan published.
 */
package com.dk.android.sending;

import static com.dk.android.TestHost.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dk.android.MultiDataUtils;
import com.dk.android.R;
import com.dk.android.SendingExpress;
import com.dk.android.SigningExpress;
import com.dk.android.TestHost;
import com.dk.android.UriProvider;
import com.dk.android.constant.SettingPreferences;
import com.dk.android.constant.TokenManager;
import com.dk.android.core.MainActivity;
import com.dk.android.customized.PullDownView;
import com.dk.android.paho.PushService;
import com.dk.android.pojo.BigExpress;
import com.dk.android.pojo.QFUser;
import com.dk.android.received.ReceivedConfirmActivity;
import com.dk.android.sent.SentConfirmActivity2;
import com.dk.android.service.AppContext;
import com.dk.android.service.AppController;
import com.dk.android.sign.SignConfirmActivity;
import com.dk.android.signin.LoginActivity;
import com.dk.android.signing.SigningListActivity;
import com.dk.backend.Backend;
import com.dk.ce.business.object.bol.PhoneOrderInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

/** The receiving, sending and signing lists that push fills, their badges, and the received-scan publish. */
@RunWith(RobolectricTestRunner.class)
public class PendingListsTest {

	private static final Uri SENDING = UriProvider.SendingColumns.CONTENT_URI, SIGNING = UriProvider.SigningColumns.CONTENT_URI;
	private final Application app = RuntimeEnvironment.getApplication();
	private ServiceController<PushService> push;
	private MainActivity main;
	private ViewFlipper tabs;

	@Before
	public void up() throws Exception {
		Backend.start();
		TestHost.install();
	}

	@After
	public void down() {
		// push is set only by logIn, so tests that never log in skip the destroy.
		if (push != null) push.destroy();
		Backend.stop();
	}

	/** Logs in with push switched on, runs the services the login started, and opens the main screen. */
	private void logIn(String user) throws Exception {
		// Set before the login screen is created, so the whole login runs with push mode on.
		SettingPreferences.getInstance(app).setPushModeOpen(true);
		final LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
		((EditText) a.findViewById(R.id.et_sigin_login_orgnization)).setText(TestHost.ORG);
		((EditText) a.findViewById(R.id.et_sigin_login_username)).setText(user);
		((EditText) a.findViewById(R.id.et_sigin_login_password)).setText(TestHost.PASSWORD);
		a.findViewById(R.id.b_sigin_login_login).performClick();
		TestHost.waitUntil(() -> a.isFinishing());
		// As the login does: the main screen first, then the services.
		main = TestHost.next(MainActivity.class);
		// Every started service intent is drained from the queue, but only PushService ones are
		// run, all on one controller created from the first, so a repeated start reaches the same
		// service as another onStartCommand.
		for (Intent s; (s = shadowOf(app).getNextStartedService()) != null;) {
			if (s.getComponent().getClassName().equals(PushService.class.getName()))
				(push == null ? push = Robolectric.buildService(PushService.class, s).create() : push).withIntent(s).startCommand(0, 1);
		}
		tabs = (ViewFlipper) main.findViewById(R.id.fliper);
	}

	/** The badge's number, "" when hidden. */
	private static String badge(Object screen, String field) {
		// ReflectionHelpers reads the named TextView field straight from the screen object.
		TextView b = ReflectionHelpers.getField(screen, field);
		// A badge that is not visible gives "" whatever text it still holds, so a hidden badge
		// compares equal to an empty one.
		return b.getVisibility() == View.VISIBLE ? b.getText().toString() : "";
	}

	private static PullDownView pullDown(View screen) {
		return (PullDownView) screen.findViewById(R.id.lv_receiviing_expressList);
	}

	/** Each row's number, destination and phone as the list shows them, one line a row. */
	private static String rows(ListView lv) {
		StringBuilder sb = new StringBuilder();
		ListAdapter a = lv.getAdapter();
		// Footer views are counted by the adapter, so they are left out; a null adapter gives no
		// rows.
		for (int i = 0; a != null && i < a.getCount() - lv.getFooterViewsCount(); i++) {
			View row = a.getView(i, null, lv);
			sb.append(text(row, R.id.tv_common_expressItem_username)).append(' ').append(text(row, R.id.tv_common_expressItem_address))
					.append(' ').append(text(row, R.id.tv_common_expressItem_phone)).append('\n');
		}
		return sb.toString();
	}

	private static int count(ListView lv) {
		// The empty case is checked first because "".split("\n") gives one empty element, which
		// would count as a row.
		return rows(lv).isEmpty() ? 0 : rows(lv).split("\n").length;
	}

	/** Taps the row, then opens the screen that the tap started. */
	private static <T extends Activity> T open(AdapterView<?> lv, int position, Class<T> screen) throws Exception {
		// The position is passed as both the position and the id.
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
		return TestHost.next(screen);
	}

	/**
	 * Taps save; lets the save and the push it brings reach the local lists before the screens
	 * hear of either (both changes then come to a list together), then waits until the screen closes.
	 */
	private void save(final Activity confirm, int button, Callable<Boolean> stored) throws Exception {
		confirm.findViewById(button).performClick();
		// Idling the main looper runs the work the click posted before the polling starts.
		shadowOf(Looper.getMainLooper()).idle();
		// Polls the stored check every 20 ms for up to 15 seconds with plain sleeps; on timeout it
		// goes on, and the finishing wait below is what can fail.
		for (long end = System.currentTimeMillis() + 15000; !stored.call() && System.currentTimeMillis() < end;) Thread.sleep(20);
		TestHost.waitUntil(() -> confirm.isFinishing());
	}

	private int stored(Uri list) {
		return MultiDataUtils.getExpressCount(app, list);
	}

	/** Drags the list down by three header heights and lets go. */
	private static void drag(View v) {
		// With a header 50 px high, for example, d is 150 and the finger moves from y 10 through
		// 60 to 160, three header heights down.
		int d = v.getResources().getDimensionPixelSize(R.dimen.pulldown_headerview_height) * 3;
		long t = SystemClock.uptimeMillis();
		int[][] moves = { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 60 }, { MotionEvent.ACTION_MOVE, 10 + d },
				{ MotionEvent.ACTION_UP, 10 + d } };
		// All four events share one down time and event time t and x 10; only the action and y
		// change.
		for (int[] m : moves) v.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], 10, m[1], 0));
	}

	@Test
	public void pushedListsFollowTheSaves() throws Exception {
		logIn(TestHost.USER);
		// After login push delivers seven receiving and two sending orders, which the badges show.
		TestHost.waitUntil(() -> "7".equals(badge(main, "rBadge")) && "2".equals(badge(main, "sBadge")));

		main.findViewById(R.id.core_main_receiving_layout).performClick();
		final PullDownView receiving = pullDown(tabs.getChildAt(1));
		final ListView rl = receiving.getListView();
		// The first page holds five rows with the newest number first; the footer at position 5
		// loads the other two.
		TestHost.waitUntil(() -> count(rl) == 5);
		assertTrue(rows(rl), rows(rl).startsWith("300000000017 海淀网点 13900000017\n300000000016 海淀网点 13900000016\n"));
		rl.getAdapter().getView(5, null, rl).performClick(); // the footer: load more
		TestHost.waitUntil(() -> count(rl) == 7);
		assertTrue(rows(rl), rows(rl).endsWith("300000000002 海淀网点 13900000002\n300000000001 海淀网点 13900000001\n"));
		// Once all seven rows are loaded the footer reads "没有更多了".
		assertEquals("没有更多了", text(rl.getAdapter().getView(7, null, rl), R.id.pulldown_footer_text));
		drag(receiving);
		// Dragging down reloads from the first page, so the count falls back from seven to five.
		TestHost.waitUntil(() -> count(rl) == 5);
		assertEquals("300000000017", text(open(rl, 0, ReceivedConfirmActivity.class).getWindow().getDecorView(), R.id.tv_received_receivedConfirm_expressNumber));

		main.findViewById(R.id.core_main_sending_layout).performClick();
		final ListView sl = pullDown(tabs.getChildAt(2)).getListView();
		TestHost.waitUntil(() -> count(sl) == 2);
		assertEquals("300000000004 天河网点 13900000004\n300000000003 天河网点 13900000003\n", rows(sl));
		// Saving the send moves the order from sending to signing: stored sending rows drop from 2
		// to 1, signing rows rise to 3, and the badge and list follow.
		save(open(sl, 0, SentConfirmActivity2.class), R.id.b_sent_sentConfirm_save, () -> stored(SENDING) == 1 && stored(SIGNING) == 3);
		TestHost.waitUntil(() -> "1".equals(badge(main, "sBadge")) && count(sl) == 1);
		assertTrue(rows(sl).startsWith("300000000003 "));

		// The signing list opens from the home page's second grid page.
		main.findViewById(R.id.core_main_homepage_layout).performClick();
		ViewPager pager = (ViewPager) tabs.getChildAt(0).findViewById(R.id.vp_core_multi_controller);
		// The signing list is item 2 of the grid on the home pager's second page, so the pager is
		// moved to page 1 before the grid is read.
		pager.setCurrentItem(1);
		GridView grid = (GridView) pager.getChildAt(1).findViewById(R.id.gv_core_fragment1_gridView);
		final ListView gl = pullDown(open(grid, 2, SigningListActivity.class).getWindow().getDecorView()).getListView();
		TestHost.waitUntil(() -> count(gl) == 3);
		assertTrue(rows(gl), rows(gl).endsWith("300000000004 天河网点 13900000004\n"));
		// Signing the third row, "300000000004", drops the stored signing rows from 3 to 2 and
		// removes it from the list.
		save(open(gl, 2, SignConfirmActivity.class), R.id.b_sign_signConfirm_save, () -> stored(SIGNING) == 2);
		TestHost.waitUntil(() -> count(gl) == 2);
		assertFalse(rows(gl), rows(gl).contains("300000000004"));
	}

	/**
	 * Pulled down, a list drops its rows at once: a tap on load-more or a finger on the list before
	 * the first page is back breaks nothing. A closed list no longer listens for changes.
	 */
	@Test
	public void refreshingListsTakeTouches() throws Exception {
		AppContext.getInstance().addBusinessData("user", new QFUser(TestHost.ORG, TestHost.USER, TestHost.PASSWORD));
		TokenManager.getInstance().setToken("S");
		// The same steps run for the sending and the signing list, each getting rows S1 to S3
		// through AppContext and an insert with no values.
		for (Uri uri : new Uri[] { SENDING, SIGNING }) {
			List<BigExpress> pushed = new ArrayList<BigExpress>();
			for (String sid : new String[] { "S1", "S2", "S3" }) {
				BigExpress e = uri == SENDING ? new SendingExpress() : new SigningExpress();
				e.setSid(sid);
				e.setStr("{\"sid\":\"" + sid + "\",\"ultraLaneInfo\":{},\"destCustomerInfo\":{}}");
				e.setOwner(TestHost.OWNER);
				pushed.add(e);
			}
			AppContext.getInstance().addBusinessData(uri == SENDING ? AppContext.SENDING_EXPRESS_LIST : AppContext.SIGNING_EXPRESS_LIST, pushed);
			app.getContentResolver().insert(uri, null);
			Class<? extends Activity> screen = uri == SENDING ? SendingListActivity.class : SigningListActivity.class;
			ActivityController<? extends Activity> c = Robolectric.buildActivity(screen).setup();
			PullDownView list = pullDown(c.get().getWindow().getDecorView());
			final ListView lv = list.getListView();
			TestHost.waitUntil(() -> count(lv) == 3);
			// The drag empties the list at once, so the footer click and the tap below land on a
			// list with no rows yet, and the first page still comes back with three.
			drag(list);
			lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).performClick(); // the footer: load more
			TestHost.tap(lv);
			TestHost.waitUntil(() -> count(lv) == 3);
			c.destroy();
			// Destroying the screen must leave no content observer registered on the list's URI.
			assertTrue(shadowOf(app.getContentResolver()).getContentObservers(uri).isEmpty());
		}
	}

	@Test
	public void emptyListsShowTheirText() throws Exception {
		logIn("courier2");
		// For "courier2" push holds one sending order and no receiving ones, so only the sending
		// badge shows.
		TestHost.waitUntil(() -> "1".equals(badge(main, "sBadge")));
		assertEquals("", badge(main, "rBadge"));
		View receiving = tabs.getChildAt(1);
		assertEquals(View.VISIBLE, receiving.findViewById(R.id.nullText).getVisibility());
		// An empty list is hidden and its nullText is shown in its place.
		assertEquals(View.GONE, pullDown(receiving).getVisibility());

		// The last row delivered: the sending list shows its empty text and the badge goes.
		final View sending = tabs.getChildAt(2);
		final ListView sl = pullDown(sending).getListView();
		TestHost.waitUntil(() -> count(sl) == 1);
		// Saving the only sending order leaves no stored sending rows.
		save(open(sl, 0, SentConfirmActivity2.class), R.id.b_sent_sentConfirm_save, () -> stored(SENDING) == 0);
		TestHost.waitUntil(() -> sending.findViewById(R.id.nullText).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, pullDown(sending).getVisibility());
		assertEquals("", badge(main, "sBadge"));
	}

	@Test
	public void receivedScanIsPublished() throws Exception {
		MqttClient listener = new MqttClient(app.getString(R.string.mqttUrl), "listener", new MemoryPersistence());
		listener.connect();
		final BlockingQueue<String> received = new ArrayBlockingQueue<String>(5);
		// The listener subscribes to the owner's "/received" topic at QoS 1 and queues each
		// payload decoded as UTF-8.
		listener.subscribe(TestHost.OWNER + "/received", 1, (topic, m) -> received.add(new String(m.getPayload(), "UTF-8")));
		PhoneOrderInfo order = new PhoneOrderInfo();
		order.setSid("300000000001");
		AppContext.getInstance().addBusinessData("order", order);
		// Push not started yet.
		assertFalse(AppController.getInstance().pushReceivedScanInfo(app));

		logIn(TestHost.USER);
		TestHost.waitUntil(() -> "7".equals(badge(main, "rBadge")));
		AppContext.getInstance().addBusinessData("order", order);
		assertTrue(AppController.getInstance().pushReceivedScanInfo(app));
		// poll waits up to 10 seconds and returns null on timeout, which assertNotNull turns into
		// a failure.
		String json = received.poll(10, TimeUnit.SECONDS);
		assertNotNull(json);
		assertTrue(json, json.contains("\"sid\":\"300000000001\""));
		listener.disconnect();
	}
}
