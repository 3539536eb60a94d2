package com.dk.android.sending;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dk.android.MultiDataUtils;
import com.dk.android.R;
import com.dk.android.TestHost;
import com.dk.android.UriProvider;
import com.dk.android.constant.SettingPreferences;
import com.dk.android.core.MainActivity;
import com.dk.android.customized.PullDownView;
import com.dk.android.paho.PushService;
import com.dk.android.signin.LoginActivity;
import com.dk.android.signing.SigningListActivity;
import com.dk.backend.Backend;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PendingListsTest {
	private ServiceController<PushService> push;

	@Before
	public void up() throws Exception {
		Backend.start();
		TestHost.install();
	}

	@After
	public void down() {
		if (push != null) push.destroy();
		Backend.stop();
	}

	private MainActivity logIn(String user) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		SettingPreferences.getInstance(app).setPushModeOpen(true);
		final LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
		((EditText) a.findViewById(R.id.et_sigin_login_orgnization)).setText(TestHost.ORG);
		((EditText) a.findViewById(R.id.et_sigin_login_username)).setText(user);
		((EditText) a.findViewById(R.id.et_sigin_login_password)).setText(TestHost.PASSWORD);
		a.findViewById(R.id.b_sigin_login_login).performClick();
		TestHost.waitUntil(() -> a.isFinishing());
		Intent next = shadowOf(a).getNextStartedActivity();
		if (next == null) next = shadowOf(app).getNextStartedActivity();
		for (Intent s; (s = shadowOf(app).getNextStartedService()) != null;) {
			System.out.println("SERVICE " + s);
			if (s.getComponent().getClassName().equals(PushService.class.getName()) && push == null)
				push = Robolectric.buildService(PushService.class, s).create().startCommand(0, 1);
		}
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	private static int count(android.net.Uri uri) {
		return MultiDataUtils.getExpressCount(RuntimeEnvironment.getApplication(), uri);
	}

	private static String badge(Object owner, String field) {
		TextView b = ReflectionHelpers.getField(owner, field);
		return b.getVisibility() == View.VISIBLE ? b.getText().toString() : "";
	}

	private static ListView list(View screen) {
		return ((PullDownView) screen.findViewById(R.id.lv_receiviing_expressList)).getListView();
	}

	/** The rows' number, destination and phone, as the list shows them. */
	private static String rows(ListView lv) {
		StringBuilder sb = new StringBuilder();
		ListAdapter a = lv.getAdapter();
		for (int i = 0; a != null && i < a.getCount(); i++) {
			View row = a.getView(i, null, lv);
			TextView sid = (TextView) row.findViewById(R.id.tv_common_expressItem_username);
			if (sid == null) continue; // the load-more footer
			sb.append(sid.getText()).append(' ').append(((TextView) row.findViewById(R.id.tv_common_expressItem_address)).getText())
					.append(' ').append(((TextView) row.findViewById(R.id.tv_common_expressItem_phone)).getText()).append('\n');
		}
		return sb.toString();
	}

	/** Clicks the row, then builds the screen it started. */
	private static Activity open(ListView lv, int position) throws Exception {
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
	}

	private static void pullDown(View v) {
		int d = v.getResources().getDimensionPixelSize(R.dimen.pulldown_headerview_height) * 3;
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 60, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 10 + d, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 10 + d, 0));
	}

	@Test
	public void listsByPush() throws Exception {
		final MainActivity main = logIn(TestHost.USER);
		TestHost.waitUntil(() -> "7".equals(badge(main, "rBadge")) && "2".equals(badge(main, "sBadge")));
		ViewFlipper flipper = (ViewFlipper) main.findViewById(R.id.fliper);
		main.findViewById(R.id.core_main_receiving_layout).performClick();
		final ListView receiving = list(flipper.getChildAt(1));
		TestHost.waitUntil(() -> rows(receiving).split("\n").length == 5);
		assertTrue(rows(receiving), rows(receiving).startsWith("300000000017 海淀网点 13900000017\n300000000016 "));
		System.out.println("DBG " + rows(receiving));
		View footer = receiving.getAdapter().getView(5, null, receiving);
		footer.performClick();
		TestHost.waitUntil(() -> rows(receiving).split("\n").length == 7);
		System.out.println("DBG " + rows(receiving));
		pullDown(flipper.getChildAt(1).findViewById(R.id.lv_receiviing_expressList));
		TestHost.waitUntil(() -> rows(receiving).split("\n").length == 5);

		main.findViewById(R.id.core_main_sending_layout).performClick();
		final ListView sending = list(flipper.getChildAt(2));
		TestHost.waitUntil(() -> rows(sending).split("\n").length == 2);
		System.out.println("DBG " + rows(sending));
		final Activity delivery = open(sending, 0);
		delivery.findViewById(R.id.b_sent_sentConfirm_save).performClick();
		TestHost.waitUntil(() -> delivery.isFinishing());
		try {
		TestHost.waitUntil(() -> "1".equals(badge(main, "sBadge")) && rows(sending).split("\n").length == 1);
		} finally { System.out.println("DBG state " + badge(main, "sBadge") + " / " + rows(sending).replace('\n', '|') + " / " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); }
		System.out.println("DBG after delivery " + rows(sending));

		main.findViewById(R.id.core_main_homepage_layout).performClick();
		Activity home = main.getLocalActivityManager().getActivity("");
		System.out.println("DBG home " + home);
		ViewPager pager = (ViewPager) flipper.getChildAt(0).findViewById(R.id.vp_core_multi_controller);
		pager.setCurrentItem(1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		GridView grid = (GridView) pager.getChildAt(1).findViewById(R.id.gv_core_fragment1_gridView);
		System.out.println("DBG grid " + grid.getAdapter().getClass());
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		final Activity signingScreen = Robolectric.buildActivity(SigningListActivity.class, next).setup().get();
		final ListView signing = list(signingScreen.getWindow().getDecorView());
		TestHost.waitUntil(() -> rows(signing).split("\\n").length == 3);
		System.out.println("DBG signing " + rows(signing).replace('\n', '|'));
		final Activity sign = open(signing, 0);
		sign.findViewById(R.id.b_sign_signConfirm_save).performClick();
		TestHost.waitUntil(() -> sign.isFinishing());
		TestHost.waitUntil(() -> rows(signing).split("\\n").length == 2);
		System.out.println("DBG signing " + rows(signing).replace('\n', '|'));
	}
}
