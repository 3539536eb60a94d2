/*
 * Walks the delivery (派件) flow: home grid position 3 opens SentScanActivity, and a number lookup
 * opens SentConfirmActivity2, whose fields and issue and save buttons are checked. The first test
 * runs PushService so the sending and signing lists exist in the content provider. It then counts
 * rows there before and after a save. The other two tests look up an unknown number and an order
 * without a lading item, without the push service.
 */
package com.dk.android.sent;

import static com.dk.android.TestHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;

import com.dk.android.BackendTest;
import com.dk.android.MultiDataUtils;
import com.dk.android.R;
import com.dk.android.TestHost;
import com.dk.android.UriProvider;
import com.dk.android.paho.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/** 派件: scan screen from the home grid, confirm screen, its issue button, save. */
@RunWith(RobolectricTestRunner.class)
public class SentFlowTest extends BackendTest {

	private static final int NUMBER = R.id.et_sent_sentScan_express_number, QUERY = R.id.b_sent_sentScan_express_query;

	@Test
	public void anArrivedOrderGoesOutForDeliveryAndLeavesTheSendingList() throws Exception {
		final Context app = RuntimeEnvironment.getApplication();
		// Position 3 of the home grid is expected to open the delivery scan screen.
		SentScanActivity scan = TestHost.openFromHome(TestHost.home(), 3, SentScanActivity.class);
		// The lists arrive by push after the login.
		ServiceController<PushService> push = Robolectric.buildService(PushService.class,
				new Intent(app, PushService.class).setAction("PushService.START")).create().startCommand(0, 1);
		try {
			// Both lists are polled until each holds two orders, so the lookup below runs only
			// after the pushed data has been stored.
			TestHost.waitUntil(() -> MultiDataUtils.getExpressCount(app, UriProvider.SendingColumns.CONTENT_URI) == 2
					&& MultiDataUtils.getExpressCount(app, UriProvider.SigningColumns.CONTENT_URI) == 2);
			final SentConfirmActivity2 c = TestHost.lookUpAfterEmptyQuery(scan, NUMBER, QUERY, "300000000003", SentConfirmActivity2.class);
			assertEquals("300000000003", text(c, R.id.tv_sent_sentConfirm_expressNumber));
			assertEquals("海淀网点", text(c, R.id.et_sent_sentConfirm_receiveSite));
			assertEquals("天河网点", text(c, R.id.et_sent_sentConfirm_sendSite));
			assertEquals("1.0千克", text(c, R.id.et_sent_sentConfirm_weight));
			assertEquals("0.01立方米", text(c, R.id.et_sent_sentConfirm_volume));
			assertEquals("公路", text(c, R.id.et_sent_sentConfirm_transportModeUnit));
			assertEquals("孙七 13900000003", text(c, R.id.tv_sent_sentConfirm_receiveCustomer));
			assertEquals("广东省广州市天河区", text(c, R.id.tv_sent_sentConfirm_receiveAddress));

			c.findViewById(R.id.b_sent_sentConfirm_issue).performClick();
			// The issue button starts IssueCommitActivity with the current number as its
			// "expressNumber" extra.
			assertEquals("300000000003", TestHost.next(IssueCommitActivity.class).getIntent().getStringExtra("expressNumber"));

			c.findViewById(R.id.b_sent_sentConfirm_save).performClick();
			TestHost.waitUntil(() -> c.isFinishing());
			// Saving takes the order out of the sending list: two rows become one.
			assertEquals(1, MultiDataUtils.getExpressCount(app, UriProvider.SendingColumns.CONTENT_URI));
			// The stand-in took it out for delivery: it comes back in the signing list.
			TestHost.waitUntil(() -> MultiDataUtils.getExpressCount(app, UriProvider.SigningColumns.CONTENT_URI) == 3);
		} finally {
			push.destroy();
		}
	}

	@Test
	public void anUnknownNumberOpensABlankWaybillThatTheStandInRefuses() throws Exception {
		final SentConfirmActivity2 c = TestHost.lookUp(TestHost.openFromHome(TestHost.home(), 3, SentScanActivity.class), NUMBER, QUERY,
				"399999999999", SentConfirmActivity2.class);
		assertEquals("399999999999", text(c, R.id.tv_sent_sentConfirm_expressNumber));
		c.findViewById(R.id.b_sent_sentConfirm_save).performClick();
		// Saving the blank waybill is refused with a toast, and the next line checks that the
		// confirm screen stays open.
		TestHost.waitUntil(() -> "本站点还没扫描，请先执行扫描".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(c.isFinishing());
	}

	@Test
	public void anOrderWithoutLadingItemOpens() throws Exception {
		SentConfirmActivity2 c = TestHost.lookUp(TestHost.openFromHome(TestHost.home(), 3, SentScanActivity.class), NUMBER, QUERY,
				"300000001901", SentConfirmActivity2.class);
		// With no lading item the weight field is empty instead of failing, while the transport
		// mode still shows 公路.
		assertEquals("", text(c, R.id.et_sent_sentConfirm_weight));
		assertEquals("公路", text(c, R.id.et_sent_sentConfirm_transportModeUnit));
		// The problem report opened from here gets the same order.
		c.findViewById(R.id.b_sent_sentConfirm_issue).performClick();
		// The problem report opened from this order also shows an empty weight.
		assertEquals("", text(TestHost.next(IssueCommitActivity.class), R.id.tv_sent_issueCommit_weight));
	}
}
