/*
 * Runs the transfer flow from the home screen against Backend. It looks up a received order,
 * checks the confirm screen's fields, saves the order to a carrier member once, and then sees a
 * second save refused. A second test empties the server's contract attributes and restores them
 * with Backend.start in a finally block.
 */
package com.dk.android.turn;

import static com.dk.android.TestHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.dk.android.BackendTest;
import com.dk.android.R;
import com.dk.android.TestHost;
import com.dk.backend.Backend;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 转件: a received order handed to a carrier member under a waybill number and a contract attribute. */
@RunWith(RobolectricTestRunner.class)
public class TurnFlowTest extends BackendTest {

	/**
	 * The transfer scan screen uses the sign-scan layout's ids for its number field and query
	 * button.
	 */
	private static final int NUMBER = R.id.et_sign_signScan_express_number, QUERY = R.id.b_sign_signScan_express_query;

	@Test
	public void transfersAReceivedOrderOnce() throws Exception {
		TurnScanActivity scan = TestHost.openFromHome(TestHost.home(), 5, TurnScanActivity.class);
		final TurnConfirmActivity confirm = TestHost.lookUpAfterEmptyQuery(scan, NUMBER, QUERY, "300000000009", TurnConfirmActivity.class);
		assertEquals("300000000009", text(confirm, R.id.tv_sign_signConfirm_expressNumber));
		assertEquals("1.0千克", text(confirm, R.id.et_sign_signConfirm_weight));
		assertEquals("陈三 13900000009", text(confirm, R.id.tv_sign_signConfirm_receiveCustomer));
		assertEquals("广东省广州市天河区", text(confirm, R.id.tv_sign_signConfirm_sendAddress));
		confirm.findViewById(R.id.b_sign_signConfirm_save).performClick();
		// This toast is read at once, without polling, so the missing waybill number is caught on
		// the screen itself.
		assertEquals("运单编号不能为空", ShadowToast.getTextOfLatestToast());

		TestHost.tap(confirm.findViewById(R.id.et_turn_turnConfirm_tid));
		((EditText) confirm.findViewById(R.id.et_turn_turnConfirm_tid)).setText("T9001");
		// The member and the attribute are chosen by their shown names, and both fields are read
		// back to confirm that each choice was written into them.
		TestHost.pickOption(confirm.findViewById(R.id.et_turn_turnConfirm_memberList), "远方物流");
		TestHost.pickOption(confirm.findViewById(R.id.et_turn_turnConfirm_contractAttributeId), "承包");
		assertEquals("远方物流", text(confirm, R.id.et_turn_turnConfirm_memberList));
		assertEquals("承包", text(confirm, R.id.et_turn_turnConfirm_contractAttributeId));
		confirm.findViewById(R.id.b_sign_signConfirm_save).performClick();
		// Finishing shows the save was accepted; Backend now holds the order in the transferred
		// state.
		TestHost.waitUntil(() -> confirm.isFinishing());

		// The stand-in holds the order as transferred now.
		final TurnConfirmActivity again = TestHost.lookUp(scan, NUMBER, QUERY, "300000000009", TurnConfirmActivity.class);
		((EditText) again.findViewById(R.id.et_turn_turnConfirm_tid)).setText("T9002");
		again.findViewById(R.id.b_sign_signConfirm_save).performClick();
		// Backend refuses every save on a transferred order with this text, before any per-kind
		// state rule. The new number T9002 therefore changes nothing, and the screen stays open.
		TestHost.waitUntil(() -> "订单已经转件".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(again.isFinishing());
	}

	/** With no contract attributes from the server, an order without lading item info opens; a member is picked first. */
	@Test
	public void opensWithoutContractAttributesOrLadingItem() throws Exception {
		Backend.setContractAttributes(new HashMap<String, String>());
		try {
			TurnScanActivity scan = TestHost.openFromHome(TestHost.home(), 5, TurnScanActivity.class);
			TurnConfirmActivity c = TestHost.lookUp(scan, NUMBER, QUERY, "300000001801", TurnConfirmActivity.class);
			// Joining the two texts asserts in one step that both the attribute and the weight are
			// empty.
			assertEquals("", text(c, R.id.et_turn_turnConfirm_contractAttributeId) + text(c, R.id.et_sign_signConfirm_weight));
			TestHost.pickOption(c.findViewById(R.id.et_turn_turnConfirm_memberList), "远方物流");
			assertEquals("远方物流", text(c, R.id.et_turn_turnConfirm_memberList));
		} finally {
			// start reloads the seed, which brings back the contract attributes replaced above.
			Backend.start();
		}
	}
}
