/*
 * Walks the signing (签收) flow: home grid position 4 opens SignScanActivity, and a number lookup
 * opens SignConfirmActivity. The first test checks the confirm fields and the receiver and sender
 * pages behind the two arrows, then saves. A second lookup of the same number must then show a
 * refusal toast and open no screen. The other tests check the refusal text for another courier's
 * order and an order without a lading item.
 */
package com.dk.android.sign;

import static com.dk.android.TestHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dk.android.BackendTest;
import com.dk.android.R;
import com.dk.android.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 签收: scan screen from the home grid, confirm screen with the two customer pages, save. */
@RunWith(RobolectricTestRunner.class)
public class SignFlowTest extends BackendTest {

	/**
	 * Number field and query button on the sign scan screen.
	 */
	private static final int NUMBER = R.id.et_sign_signScan_express_number, QUERY = R.id.b_sign_signScan_express_query;

	@Test
	public void anOrderOutForDeliveryIsSigned() throws Exception {
		SignScanActivity scan = TestHost.openFromHome(TestHost.home(), 4, SignScanActivity.class);
		final SignConfirmActivity c = TestHost.lookUpAfterEmptyQuery(scan, NUMBER, QUERY, "300000000005", SignConfirmActivity.class);
		assertEquals("300000000005", text(c, R.id.tv_sign_signConfirm_expressNumber));
		assertEquals("吴九 13900000005", text(c, R.id.tv_sign_signConfirm_receiveCustomer));
		assertEquals("北京市北京市海淀区", text(c, R.id.tv_sign_signConfirm_receiveAddress));
		assertEquals("广东省广州市天河区", text(c, R.id.tv_sign_signConfirm_sendAddress));
		assertEquals("1.0千克", text(c, R.id.et_sign_signConfirm_weight));
		// From 海淀网点 to the courier's 天河网点: each site under its own label.
		assertEquals("始发网点 海淀网点", row(c, R.id.et_sign_signConfirm_receiveSite));
		assertEquals("目的网点 天河网点", row(c, R.id.et_sign_signConfirm_sendSite));

		c.findViewById(R.id.iv_sign_signConfirm_receiveArrow).performClick();
		Activity page = TestHost.next(ReceivedCustomerActivity.class);
		assertEquals("吴九", text(page, R.id.et_customer_name));
		assertEquals("海淀区", text(page, R.id.et_customer_town));
		// The back button on the receiver page finishes it.
		page.findViewById(R.id.backImageButton).performClick();
		assertTrue(page.isFinishing());
		c.findViewById(R.id.iv_sign_signConfirm_sendArrow).performClick();
		page = TestHost.next(SentCustomerActivity.class);
		assertEquals("300000000005", text(page, R.id.tv_express_number));
		assertEquals("广州市", text(page, R.id.et_customer_city));

		c.findViewById(R.id.b_sign_signConfirm_save).performClick();
		TestHost.waitUntil(() -> c.isFinishing());
		// Signed at the stand-in: a second lookup is refused.
		TestHost.query(scan, NUMBER, QUERY, "300000000005");
		TestHost.waitUntil(() -> "当前订单已完成，不能进行扫描了".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(scan.getApplication()).getNextStartedActivity());
	}

	@Test
	public void anotherCouriersOrderIsRefusedWithTheMappedText() throws Exception {
		final SignConfirmActivity c = TestHost.lookUp(TestHost.openFromHome(TestHost.home(), 4, SignScanActivity.class), NUMBER, QUERY,
				"300000000011", SignConfirmActivity.class);
		c.findViewById(R.id.b_sign_signConfirm_save).performClick();
		// This order belongs to another courier, so the save is refused with 当前操作无权限 and the
		// screen stays open.
		TestHost.waitUntil(() -> "当前操作无权限".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(c.isFinishing());
	}

	@Test
	public void anOrderWithoutLadingItemOpens() throws Exception {
		SignConfirmActivity c = TestHost.lookUp(TestHost.openFromHome(TestHost.home(), 4, SignScanActivity.class), NUMBER, QUERY,
				"300000001901", SignConfirmActivity.class);
		// Without a lading item the weight is empty while the transport mode still shows 公路.
		assertEquals("", text(c, R.id.et_sign_signConfirm_weight));
		assertEquals("公路", text(c, R.id.et_sign_signConfirm_transportModeUnit));
	}

	/** A row's label and the value beside it. */
	private static String row(Activity screen, int id) {
		// The label is taken as child 0 of the value view's parent, so this needs the label to
		// come first in its row: e.g. "目的网点" + " " + "天河网点".
		ViewGroup row = (ViewGroup) screen.findViewById(id).getParent();
		return ((TextView) row.getChildAt(0)).getText() + " " + text(screen, id);
	}
}
