/*
 * Checks the notices tab of the main screen: the common list loaded after login, a notice's detail
 * screen, switching between the common and personal pages, and a load the backend refuses.
 * noticesTab logs in, optionally overwrites the token so that later requests carry it, opens the
 * tab and returns the flipper's child at index 3 as the notices page.
 */
package com.dk.android.message;

import static com.dk.android.TestHost.text;
import static org.junit.Assert.*;

import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dk.android.BackendTest;
import com.dk.android.R;
import com.dk.android.TestHost;
import com.dk.android.constant.TokenManager;
import com.dk.android.core.MainActivity;
import com.dk.android.customized.PullDownView;
import com.dk.android.signin.LoginActivity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Tab 3 of the main screen: the common notices from the backend and a notice's whole text. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest extends BackendTest {

	/** Logs in through LoginActivity, keeps the given session, and opens the main screen on its notices tab. */
	private static View noticesTab(String session) throws Exception {
		TestHost.logIn(null);
		// The token is replaced after login and before the main screen loads anything, so the
		// notices request sends the given session; null keeps the token the login got.
		if (session != null) TokenManager.getInstance().setToken(session);
		MainActivity main = TestHost.next(MainActivity.class);
		main.findViewById(R.id.core_main_notice_layout).performClick();
		return ((ViewFlipper) main.findViewById(R.id.fliper)).getChildAt(3);
	}

	private static ListView commonList(View tab) {
		return ((PullDownView) tab.findViewById(R.id.pv_message_common_list)).getListView();
	}

	@Test
	public void commonNoticesOpenInFull() throws Exception {
		View tab = noticesTab(null);
		final ListView list = commonList(tab);
		TestHost.waitUntil(() -> list.getAdapter() != null);
		// Footer views are counted by the adapter, so they are subtracted to leave only the notice
		// rows: three.
		assertEquals(3, list.getAdapter().getCount() - list.getFooterViewsCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("调度@广东省分公司 07-15 08:00 台风预警",
				text(row, R.id.from) + " " + text(row, R.id.time) + " " + text(row, R.id.title));
		assertEquals("春节放假通知", text(list.getAdapter().getView(2, null, list), R.id.title));

		// Clicking row 0 starts ItemDetialsActivity, which shows the full time and the content
		// that the row does not.
		list.performItemClick(row, 0, 0);
		View details = TestHost.next(ItemDetialsActivity.class).getWindow().getDecorView();
		assertEquals("调度@广东省分公司|2024-07-15 08:00:00|台风预警|广州地区暂停航空件。", text(details, R.id.from) + "|"
				+ text(details, R.id.time) + "|" + text(details, R.id.titleText) + "|" + text(details, R.id.content));

		ViewPager pager = (ViewPager) tab.findViewById(R.id.vp_message_launcher_layout);
		TextView common = (TextView) tab.findViewById(R.id.commonText), personal = (TextView) tab.findViewById(R.id.privateText);
		personal.performClick();
		assertEquals(1, pager.getCurrentItem());
		// The selected page's label turns black and the other light gray.
		assertEquals(Color.BLACK, personal.getCurrentTextColor());
		assertEquals(Color.LTGRAY, common.getCurrentTextColor());
		common.performClick();
		assertEquals(0, pager.getCurrentItem());
		assertEquals(Color.BLACK, common.getCurrentTextColor());
	}

	@Test
	public void refusedNoticesLeaveTheListEmpty() throws Exception {
		View tab = noticesTab("stale");
		// The load runs on the AsyncTask queue: once a later task there has run, it is done.
		final CountDownLatch done = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs its tasks one at a time in order, so this countDown runs only after
		// any earlier queued load has finished.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		assertTrue(done.await(15, TimeUnit.SECONDS));
		TestHost.waitUntil(() -> true);
		// After a refused load no adapter is set, so the list's adapter stays null.
		assertNull(commonList(tab).getAdapter());
		// The refusal is told, and the relogin opens.
		assertEquals("安全认证信息已失效了，你去重新登录吧", ShadowToast.getTextOfLatestToast());
		TestHost.started(LoginActivity.class);
	}
}
