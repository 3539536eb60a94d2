/*
 * Tests the pickup flow from home grid position 0: lookup, the confirm screen's customers and
 * sites, calling the receiver, the two customer pages, then changing the site, transport mode,
 * weight, volume and money fields and saving. Picking an option updates the in-memory order that
 * AppContext holds under "order" at once, which is checked before the save. After the save
 * TestHost.stored reads back what the backend kept. A second test opens an order that has no
 * transport mode.
 */
package com.dk.android.received;

import static com.dk.android.TestHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dk.android.BackendTest;
import com.dk.android.R;
import com.dk.android.TestHost;
import com.dk.android.service.AppContext;
import com.dk.android.sign.ReceivedCustomerActivity;
import com.dk.android.sign.SentCustomerActivity;
import com.dk.ce.business.object.bol.PhoneOrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 收件: scan screen from the home grid, confirm screen with its pickers and customer pages, save. */
@RunWith(RobolectricTestRunner.class)
public class ReceivedFlowTest extends BackendTest {

	@Test
	public void aPickupIsConfirmedChangedAndSaved() throws Exception {
		final ReceivedScanActivity scan = TestHost.openFromHome(TestHost.home(), 0, ReceivedScanActivity.class);
		ReceivedConfirmActivity c = TestHost.lookUpAfterEmptyQuery(scan, R.id.et_received_receivedScan_express_number,
				R.id.b_received_receivedScan_express_query, "300000000001", ReceivedConfirmActivity.class);
		assertEquals("300000000001", text(c, R.id.tv_received_receivedConfirm_expressNumber));
		assertEquals("天河网点", text(c, R.id.et_received_receivedConfirm_receiveSite));
		assertEquals("海淀网点", text(c, R.id.et_received_receivedConfirm_sendSite));
		assertEquals("李四", text(c, R.id.tv_received_receivedConfirm_receiveCustomer));
		assertEquals("北京市北京市海淀区", text(c, R.id.tv_received_receivedConfirm_receiveAddress));
		assertEquals("张三 13800000001", text(c, R.id.tv_received_receivedConfirm_sendCustomer));
		assertEquals("广东省广州市天河区", text(c, R.id.tv_received_receivedConfirm_sendAddress));

		// Calling the receiver asks first, then dials.
		TestHost.tap(c.findViewById(R.id.tv_received_receivedConfirm_receiveCustomer));
		// Tapping the receiver opens a confirm dialog, and only its sure button starts the dial
		// intent, so the intent is read after that click.
		ShadowDialog.getLatestDialog().findViewById(R.id.b_sure).performClick();
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The number goes in a tel: URI with ACTION_DIAL, which opens the dialer without placing
		// the call.
		assertEquals("tel:13900000001", dial.getDataString());
		// The customer pages show the order's customers.
		c.findViewById(R.id.received_customer).performClick();
		Activity page = TestHost.next(ReceivedCustomerActivity.class);
		assertEquals("李四", text(page, R.id.et_customer_name));
		assertEquals("中关村大街1号", text(page, R.id.et_customer_street));
		page.findViewById(R.id.btn_customer_save).performClick();
		// The customer page finishes as soon as save is clicked, with no wait needed.
		assertTrue(page.isFinishing());
		c.findViewById(R.id.sent_customer).performClick();
		page = TestHost.next(SentCustomerActivity.class);
		assertEquals("13800000001", text(page, R.id.et_customer_mobile));
		assertEquals("体育西路1号", text(page, R.id.et_customer_street));

		// The new send site also changes the lane's destination area, which is checked after the
		// save as "L003".
		TestHost.pickSite(c, R.id.et_received_receivedConfirm_sendSite, "深圳市", "南山网点");
		assertEquals("南山网点", text(c, R.id.et_received_receivedConfirm_sendSite));
		TestHost.pickOption(c.findViewById(R.id.et_received_receivedConfirm_transportModeUnit), "航空");
		((EditText) c.findViewById(R.id.et_received_receivedConfirm_weight)).setText("2500");
		TestHost.pickOption(c.findViewById(R.id.et_received_receivedConfirm_weightUnit), "克");
		((EditText) c.findViewById(R.id.et_received_receivedConfirm_volume)).setText("300");
		TestHost.pickOption(c.findViewById(R.id.et_received_receivedConfirm_volumeUnit), "立方厘米");
		((EditText) c.findViewById(R.id.et_received_receivedConfirm_linehaulAmt)).setText("12.5");
		TestHost.pickOption(c.findViewById(R.id.et_received_receivedConfirm_linehaulAmtUnit), "人民币");
		TestHost.pickOption(c.findViewById(R.id.et_received_receivedConfirm_codAmtUnit), "美元");
		// Read before the save: picking a unit updates the order at once, so "人民币" gives linehaul
		// unit "CNY" and "美元" gives COD unit "USD".
		PhoneOrderInfo order = (PhoneOrderInfo) AppContext.getInstance().getBusinessData("order");
		assertEquals(12.5, order.getBolExtDataInfo().getLinehaulAmt(), 0);
		assertEquals("CNY", order.getBolExtDataInfo().getLinehaulUomId());
		assertEquals("USD", order.getBolExtDataInfo().getCodUomId());

		c.findViewById(R.id.b_received_receivedConfirm_save).performClick();
		TestHost.waitUntil(() -> c.isFinishing());
		// A successful save both finishes the screen and shows the prompt_customer_success toast.
		assertEquals(c.getString(R.string.prompt_customer_success), ShadowToast.getTextOfLatestToast());

		// The stand-in keeps what the scan carried.
		PhoneOrderInfo saved = TestHost.stored("300000000001");
		assertEquals("L003", saved.getUltraLaneInfo().getDestAreaId());
		// "航空" is kept as transport mode id "TM2", "克" as weight unit "G" and "立方厘米" as volume
		// unit "CM3", with the typed 2500 and 300 kept as numbers.
		assertEquals("TM2", saved.getMovementParamInfo().getTransportModeId());
		assertEquals(2500, saved.getLadingItemInfo().getWeightAmount(), 0);
		assertEquals("G", saved.getLadingItemInfo().getWeightUomId());
		assertEquals(300, saved.getLadingItemInfo().getVolumeAmount(), 0);
		assertEquals("CM3", saved.getLadingItemInfo().getVolumeUomId());
	}

	@Test
	public void anOrderWithoutTransportModeOpens() throws Exception {
		ReceivedConfirmActivity c = TestHost.lookUp(TestHost.openFromHome(TestHost.home(), 0, ReceivedScanActivity.class),
				R.id.et_received_receivedScan_express_number, R.id.b_received_receivedScan_express_query, "300000001902",
				ReceivedConfirmActivity.class);
		// With no transport mode on the order the unit field opens empty, and the rest of the
		// screen still fills.
		assertEquals("", text(c, R.id.et_received_receivedConfirm_transportModeUnit));
		assertEquals("韦八", text(c, R.id.tv_received_receivedConfirm_receiveCustomer));
	}
}
