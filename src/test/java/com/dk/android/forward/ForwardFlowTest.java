/*
 * Drives the forward flow under Robolectric: it opens the scan screen from home grid position 1,
 * looks an order number up, checks the confirm screen's fields, picks a new next site and saves.
 * The first test reads the saved lane back through TestHost.stored. The second checks the
 * in-memory order that AppContext keeps under "order" straight after the pick, for an order that
 * has neither lading item nor lane info.
 */
package com.dk.android.forward;

import static com.dk.android.TestHost.text;
import static org.junit.Assert.assertEquals;

import com.dk.android.BackendTest;
import com.dk.android.R;
import com.dk.android.TestHost;
import com.dk.android.service.AppContext;
import com.dk.ce.business.object.bol.PhoneOrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 发件: scan screen from the home grid, confirm screen with the next-site picker, save. */
@RunWith(RobolectricTestRunner.class)
public class ForwardFlowTest extends BackendTest {

	/**
	 * These ids belong to the sign scan layout, which the forward scan screen uses for its number
	 * field and query button.
	 */
	private static final int NUMBER = R.id.et_sign_signScan_express_number, QUERY = R.id.b_sign_signScan_express_query;

	@Test
	public void aReceivedOrderIsSentOnToAnotherSite() throws Exception {
		final ForwardScanActivity scan = TestHost.openFromHome(TestHost.home(), 1, ForwardScanActivity.class);
		final ForwardConfirmActivity c = TestHost.lookUpAfterEmptyQuery(scan, NUMBER, QUERY, "300000000009", ForwardConfirmActivity.class);
		assertEquals("300000000009", text(c, R.id.tv_sign_signConfirm_expressNumber));
		assertEquals("天河网点", text(c, R.id.et_forward2arrival_forwardConfirm_lastSite));
		assertEquals("白云网点", text(c, R.id.et_forward2arrival_forwardConfirm_nextSite));
		assertEquals("陈三 13900000009", text(c, R.id.tv_sign_signConfirm_receiveCustomer));
		assertEquals("公路", text(c, R.id.et_sign_signConfirm_transportModeUnit));

		TestHost.pickSite(c, R.id.et_forward2arrival_forwardConfirm_nextSite, "深圳市", "南山网点");
		assertEquals("南山网点", text(c, R.id.et_forward2arrival_forwardConfirm_nextSite));
		c.findViewById(R.id.b_sign_signConfirm_save).performClick();
		TestHost.waitUntil(() -> c.isFinishing());
		// Picking "南山网点" in "深圳市" sets the lane's destination area id to "L003", and that value
		// must still be there on the order the save stored.
		assertEquals("L003", TestHost.stored("300000000009").getLaneInfo().getDestAreaId());
	}

	/** An order without lading item and lane info opens, and takes the next site picked. */
	@Test
	public void anOrderWithoutItemOrLaneTakesTheNextSite() throws Exception {
		ForwardScanActivity scan = TestHost.openFromHome(TestHost.home(), 1, ForwardScanActivity.class);
		ForwardConfirmActivity c = TestHost.lookUp(scan, NUMBER, QUERY, "300000001801", ForwardConfirmActivity.class);
		TestHost.pickSite(c, R.id.et_forward2arrival_forwardConfirm_nextSite, "深圳市", "南山网点");
		assertEquals("L003", ((PhoneOrderInfo) AppContext.getInstance().getBusinessData("order")).getLaneInfo().getDestAreaId());
	}
}
