/*
 * Drives MainActivity after a login. With PushService running, the receiving and sending badges
 * must read 7 and 2. Each menu item shows its page, and the drawer handle swaps its drawable on
 * each tap. Every icon on both home-grid pages must open its scan screen, the signing list or a
 * tab page. The tab activities stay alive, and each badge's content observer is registered once
 * and replaced, not added to, when the screen is recreated.
 */
package com.dk.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dk.android.BackendTest;
import com.dk.android.R;
import com.dk.android.TestHost;
import com.dk.android.UriProvider;
import com.dk.android.arrival.ArrivalScanActivity;
import com.dk.android.back.BackScanActivity;
import com.dk.android.customized.BadgeContentObserver;
import com.dk.android.customized.PullDownView;
import com.dk.android.forward.ForwardScanActivity;
import com.dk.android.getback.GetbackScanActivity;
import com.dk.android.paho.PushService;
import com.dk.android.received.ReceivedScanActivity;
import com.dk.android.sent.IssueScanActivity;
import com.dk.android.sent.SentScanActivity;
import com.dk.android.sign.SignScanActivity;
import com.dk.android.signing.SigningListActivity;
import com.dk.android.turn.TurnScanActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The main screen's menu, drawer and badges, and the home grid's two pages of icons. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends BackendTest {

	@Test
	public void theMenuSwitchesPagesTheHandleTurnsAndTheBadgesCountTheUsersRows() throws Exception {
		final MainActivity main = TestHost.home();
		// Flags 0, start id 1; the START action makes the service deliver the rows behind the
		// badges. The finally block destroys it even when an assertion fails.
		ServiceController<PushService> push = Robolectric.buildService(PushService.class,
				new Intent(main, PushService.class).setAction("PushService.START")).create().startCommand(0, 1);
		try {
			final TextView receiving = badge(main, R.id.core_main_receiving_layout);
			final TextView sending = badge(main, R.id.core_main_sending_layout);
			// The counts arrive from a worker, so the test waits until both badges show them.
			TestHost.waitUntil(() -> "7".equals(receiving.getText().toString()) && "2".equals(sending.getText().toString()));
			assertEquals(View.VISIBLE, receiving.getVisibility());

			ViewFlipper pages = (ViewFlipper) main.findViewById(R.id.fliper);
			// The menu's order: receiving, sending, notice, more, homepage.
			int[] menu = { R.id.core_main_receiving_layout, R.id.core_main_sending_layout, R.id.core_main_notice_layout,
					R.id.core_main_more_layout, R.id.core_main_homepage_layout };
			for (int i = 0; i < menu.length; i++) {
				main.findViewById(menu[i]).performClick();
				// Item i shows page (i + 1) % 5: receiving shows 1, sending 2, notice 3, more 4,
				// and homepage wraps to 0.
				assertEquals((i + 1) % 5, pages.getDisplayedChild());
				// The shown page must also be visible; without this, a page could be displayed
				// while every page stays hidden.
				assertEquals(View.VISIBLE, pages.getCurrentView().getVisibility());
			}
			main.findViewById(R.id.core_main_receiving_layout).performClick();
			// Headers and footers are subtracted so only express rows are counted.
			ListView list = ((PullDownView) pages.getCurrentView().findViewById(R.id.lv_receiviing_expressList)).getListView();
			// The first page of the seven: five rows.
			assertEquals(5, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

			ImageView handle = (ImageView) main.findViewById(R.id.handle);
			handle.performClick();
			// The drawer moves with an animation, so the looper runs a full second before the
			// handle's drawable is checked.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertEquals(R.drawable.core_main_handle_close, shadowOf(handle.getDrawable()).getCreatedFromResId());
			handle.performClick();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertEquals(R.drawable.core_main_handle_open, shadowOf(handle.getDrawable()).getCreatedFromResId());
		} finally {
			push.destroy();
		}
	}

	@Test
	public void eachHomeIconOpensItsScreenOrPage() throws Exception {
		MainActivity main = TestHost.home();
		ViewFlipper pages = (ViewFlipper) main.findViewById(R.id.fliper);
		ViewPager pager = (ViewPager) pages.getChildAt(0).findViewById(R.id.vp_core_multi_controller);
		Class<?>[] scans = { ReceivedScanActivity.class, ForwardScanActivity.class, ArrivalScanActivity.class,
				SentScanActivity.class, SignScanActivity.class, TurnScanActivity.class, IssueScanActivity.class,
				BackScanActivity.class, GetbackScanActivity.class };
		GridView grid = grid(pager, 0);
		for (int i = 0; i < scans.length; i++) {
			tap(grid, i);
			// started skips any other activities the app started, so only the right class has to
			// appear.
			TestHost.started(scans[i]);
		}
		pager.setCurrentItem(1);
		grid = grid(pager, 1);
		// Icons 0, 1 and 5 show pages 1, 2 and 4, and icon 2 opens SigningListActivity. Icons 3
		// and 4 expect page 0 because they leave the homepage showing.
		int[] tabs = { 1, 2, -1, 0, 0, 4 }; // -1: the signing list; the resupply and performance icons do nothing
		for (int i = 0; i < tabs.length; i++) {
			// Going back to the homepage first means an icon that does nothing leaves page 0,
			// which icons 3 and 4 rely on.
			main.findViewById(R.id.core_main_homepage_layout).performClick();
			tap(grid, i);
			if (tabs[i] < 0) {
				TestHost.started(SigningListActivity.class);
			} else {
				assertEquals(tabs[i], pages.getDisplayedChild());
			}
		}
	}

	@Test
	public void theTabsStayAliveAndEachShownBadgeIsObservedOnceUntilTheScreenGoes() throws Exception {
		MainActivity main = TestHost.home();
		ViewFlipper pages = (ViewFlipper) main.findViewById(R.id.fliper);
		for (int i = 0; i < pages.getChildCount(); i++) {
			assertFalse(((Activity) ((ViewGroup) pages.getChildAt(i)).getChildAt(0).getContext()).isDestroyed());
		}
		// The looper is idled so that observers registered in posted work are counted.
		shadowOf(Looper.getMainLooper()).idle();
		// The menu's badge and the home grid's one; signing has only the grid's.
		assertEquals(2, badgeObservers(UriProvider.ReceivingColumns.CONTENT_URI));
		assertEquals(1, badgeObservers(UriProvider.SigningColumns.CONTENT_URI));
		// recreate stands in for a device rotation. The signing badge must still have exactly one
		// observer, the new screen's, with the old one gone.
		main.recreate(); // a turn of the device
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, badgeObservers(UriProvider.SigningColumns.CONTENT_URI));
	}

	/**
	 * Counts only BadgeContentObserver instances, so other observers on the same uri do not change
	 * the number.
	 */
	private static int badgeObservers(Uri uri) {
		int n = 0;
		for (ContentObserver o : shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getContentObservers(uri)) {
			n += o instanceof BadgeContentObserver ? 1 : 0;
		}
		return n;
	}

	private static TextView badge(MainActivity main, int menuItem) {
		// The badge is the second child (index 1) of the menu item's parent.
		return (TextView) ((ViewGroup) main.findViewById(menuItem).getParent()).getChildAt(1);
	}

	private static GridView grid(ViewPager pager, int page) {
		// The looper is idled first so the pager has built its page views before the child at that
		// index is read.
		shadowOf(Looper.getMainLooper()).idle();
		return (GridView) pager.getChildAt(page).findViewById(R.id.gv_core_fragment1_gridView);
	}

	private static void tap(GridView grid, int position) {
		// Passes the child as the clicked view and the position as the id.
		grid.performItemClick(grid.getChildAt(position), position, position);
	}
}
