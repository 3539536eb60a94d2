package com.dk.android.arrival;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.dk.android.R;
import com.dk.android.TestHost;
import com.dk.backend.Backend;
import com.dk.ce.business.object.bol.PhoneOrderInfo;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 到件: scan screen from the home grid, confirm screen with next site and weight, save. */
@RunWith(RobolectricTestRunner.class)
public class ArrivalFlowTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		Backend.start();
	}

	@AfterClass
	public static void stopBackend() {
		Backend.stop();
	}

	@Before
	public void setUp() {
		TestHost.install();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void aReceivedOrderArrivesWithItsWeightCorrected() throws Exception {
		final ArrivalScanActivity scan = TestHost.openFromHome(TestHost.home(), 2, ArrivalScanActivity.class);
		scan.findViewById(R.id.b_sign_signScan_express_query).performClick();
		assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
		((EditText) scan.findViewById(R.id.et_sign_signScan_express_number)).setText("300000000009");
		scan.findViewById(R.id.b_sign_signScan_express_query).performClick();
		final ArrivalConfirmActivity c = TestHost.next(ArrivalConfirmActivity.class);
		assertEquals("300000000009", text(c, R.id.tv_sign_signConfirm_expressNumber));
		assertEquals("天河网点", text(c, R.id.et_forward2arrival_forwardConfirm_lastSite));
		assertEquals("白云网点", text(c, R.id.et_forward2arrival_forwardConfirm_nextSite));
		assertEquals("1.0", text(c, R.id.et_sign_signConfirm_weight));
		assertEquals("千克", text(c, R.id.et_received_receivedConfirm_weightUnit));
		assertEquals("0.01立方米", text(c, R.id.et_sign_signConfirm_volume));

		TestHost.pickSite(c, R.id.et_forward2arrival_forwardConfirm_nextSite, "深圳市", "南山网点");
		((EditText) c.findViewById(R.id.et_sign_signConfirm_weight)).setText("750");
		TestHost.pickOption(c.findViewById(R.id.et_received_receivedConfirm_weightUnit), "克");

		c.findViewById(R.id.b_sign_signConfirm_save).performClick();
		TestHost.waitUntil(() -> c.isFinishing());
		PhoneOrderInfo saved = TestHost.stored("300000000009");
		assertEquals("L003", saved.getLaneInfo().getDestAreaId());
		assertEquals(750, saved.getLadingItemInfo().getWeightAmount(), 0);
		assertEquals("G", saved.getLadingItemInfo().getWeightUomId());
	}
}
