package com.dk.android.arrival;

import static com.dk.android.TestHost.text;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.dk.android.BackendTest;
import com.dk.android.R;
import com.dk.android.TestHost;
import com.dk.android.service.AppContext;
import com.dk.ce.business.object.bol.PhoneOrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 到件: scan screen from the home grid, confirm screen with next site and weight, save. */
@RunWith(RobolectricTestRunner.class)
public class ArrivalFlowTest extends BackendTest {

	/**
	 * The arrival scan screen uses the sign scan layout's field and button ids.
	 */
	private static final int NUMBER = R.id.et_sign_signScan_express_number, QUERY = R.id.b_sign_signScan_express_query;

	@Test
	public void aReceivedOrderArrivesWithItsWeightCorrected() throws Exception {
		final ArrivalScanActivity scan = TestHost.openFromHome(TestHost.home(), 2, ArrivalScanActivity.class);
		// The empty query comes first and must be refused with its toast before the real number is
		// queried.
		final ArrivalConfirmActivity c = TestHost.lookUpAfterEmptyQuery(scan, NUMBER, QUERY, "300000000009", ArrivalConfirmActivity.class);
		assertEquals("300000000009", text(c, R.id.tv_sign_signConfirm_expressNumber));
		assertEquals("天河网点", text(c, R.id.et_forward2arrival_forwardConfirm_lastSite));
		assertEquals("白云网点", text(c, R.id.et_forward2arrival_forwardConfirm_nextSite));
		assertEquals("1.0", text(c, R.id.et_sign_signConfirm_weight));
		assertEquals("千克", text(c, R.id.et_received_receivedConfirm_weightUnit));
		assertEquals("0.01立方米", text(c, R.id.et_sign_signConfirm_volume));

		// Picking 深圳市 / 南山网点 on the wheels is expected to set the lane's destination area id to
		// L003.
		TestHost.pickSite(c, R.id.et_forward2arrival_forwardConfirm_nextSite, "深圳市", "南山网点");
		((EditText) c.findViewById(R.id.et_sign_signConfirm_weight)).setText("750");
		// Switching the unit to 克 is expected to store unit id G and leave the typed 750 as it is,
		// with no conversion from kilograms.
		TestHost.pickOption(c.findViewById(R.id.et_received_receivedConfirm_weightUnit), "克");

		c.findViewById(R.id.b_sign_signConfirm_save).performClick();
		TestHost.waitUntil(() -> c.isFinishing());
		PhoneOrderInfo saved = TestHost.stored("300000000009");
		assertEquals("L003", saved.getLaneInfo().getDestAreaId());
		// Delta 0: the stored amount must be exactly 750.
		assertEquals(750, saved.getLadingItemInfo().getWeightAmount(), 0);
		assertEquals("G", saved.getLadingItemInfo().getWeightUomId());
	}

	/** An order without lading item and lane info opens, and takes the weight unit, weight and next site given. */
	@Test
	public void anOrderWithoutItemOrLaneTakesWhatIsGiven() throws Exception {
		ArrivalScanActivity scan = TestHost.openFromHome(TestHost.home(), 2, ArrivalScanActivity.class);
		ArrivalConfirmActivity c = TestHost.lookUp(scan, NUMBER, QUERY, "300000001801", ArrivalConfirmActivity.class);
		// The unit is picked before the weight is typed, the reverse of the first test. The lading
		// item and lane info the order lacked must come into being to hold these values.
		TestHost.pickOption(c.findViewById(R.id.et_received_receivedConfirm_weightUnit), "克");
		((EditText) c.findViewById(R.id.et_sign_signConfirm_weight)).setText("750");
		TestHost.pickSite(c, R.id.et_forward2arrival_forwardConfirm_nextSite, "深圳市", "南山网点");
		PhoneOrderInfo order = (PhoneOrderInfo) AppContext.getInstance().getBusinessData("order");
		assertEquals("G", order.getLadingItemInfo().getWeightUomId());
		assertEquals(750, order.getLadingItemInfo().getWeightAmount(), 0);
		assertEquals("L003", order.getLaneInfo().getDestAreaId());
	}
}
