/*
 * Follows 退件 from the home grid's eighth icon (position 7) to BackScanActivity and
 * BackConfirmActivity. The first test checks the confirm screen's fields for an arrived order and
 * saves it. A second query and save of the same number must then be refused with a toast, and the
 * screen must stay open. The second test opens an order with no lading item and expects empty
 * weight and volume.
 */
package com.dk.android.back;

import static com.dk.android.TestHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dk.android.BackendTest;
import com.dk.android.R;
import com.dk.android.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 退件: the home grid, BackScanActivity, BackConfirmActivity and the save the stand-in records. */
@RunWith(RobolectricTestRunner.class)
public class BackFlowTest extends BackendTest {

	/**
	 * The back scan screen uses the sign scan layout's field and button ids.
	 */
	private static final int NUMBER = R.id.et_sign_signScan_express_number, QUERY = R.id.b_sign_signScan_express_query;

	/** An arrived order is returned once; the stand-in then holds it as returned and refuses a second return. */
	@Test
	public void returnsAnArrivedOrderOnce() throws Exception {
		BackScanActivity scan = TestHost.openFromHome(TestHost.home(), 7, BackScanActivity.class);
		final BackConfirmActivity confirm = TestHost.lookUpAfterEmptyQuery(scan, NUMBER, QUERY, "300000000003", BackConfirmActivity.class);
		assertEquals("300000000003", text(confirm, R.id.tv_sign_signConfirm_expressNumber));
		assertEquals("公路", text(confirm, R.id.et_sign_signConfirm_transportModeUnit));
		// On this screen the weight and its unit share one field, "1.0千克".
		assertEquals("1.0千克", text(confirm, R.id.et_sign_signConfirm_weight));
		assertEquals("0.01立方米", text(confirm, R.id.et_sign_signConfirm_volume));
		assertEquals("孙七 13900000003", text(confirm, R.id.tv_sign_signConfirm_receiveCustomer));
		assertEquals("广东省广州市天河区", text(confirm, R.id.tv_sign_signConfirm_receiveAddress));
		confirm.findViewById(R.id.b_sign_signConfirm_save).performClick();
		TestHost.waitUntil(() -> confirm.isFinishing());

		// The same scan screen is queried again; the query still opens a confirm screen, and only
		// the save is refused.
		final BackConfirmActivity again = TestHost.lookUp(scan, NUMBER, QUERY, "300000000003", BackConfirmActivity.class);
		again.findViewById(R.id.b_sign_signConfirm_save).performClick();
		// The save's answer arrives on a worker thread, so the test waits for the toast rather
		// than checking it at once.
		TestHost.waitUntil(() -> "当前订单，不能进行退件扫描".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(again.isFinishing());
	}

	/** An order without lading item info opens with no weight or volume. */
	@Test
	public void opensAnOrderWithoutLadingItem() throws Exception {
		BackScanActivity scan = TestHost.openFromHome(TestHost.home(), 7, BackScanActivity.class);
		BackConfirmActivity c = TestHost.lookUp(scan, NUMBER, QUERY, "300000001801", BackConfirmActivity.class);
		// Joining the two texts checks both at once: both must be empty.
		assertEquals("", text(c, R.id.et_sign_signConfirm_weight) + text(c, R.id.et_sign_signConfirm_volume));
	}
}
