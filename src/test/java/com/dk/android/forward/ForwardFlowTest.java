package com.dk.android.forward;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.dk.android.R;
import com.dk.android.TestHost;
import com.dk.backend.Backend;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 发件: scan screen from the home grid, confirm screen with the next-site picker, save. */
@RunWith(RobolectricTestRunner.class)
public class ForwardFlowTest {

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
	public void aReceivedOrderIsSentOnToAnotherSite() throws Exception {
		final ForwardScanActivity scan = TestHost.openFromHome(TestHost.home(), 1, ForwardScanActivity.class);
		scan.findViewById(R.id.b_sign_signScan_express_query).performClick();
		assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
		((EditText) scan.findViewById(R.id.et_sign_signScan_express_number)).setText("300000000009");
		scan.findViewById(R.id.b_sign_signScan_express_query).performClick();
		final ForwardConfirmActivity c = TestHost.next(ForwardConfirmActivity.class);
		assertEquals("300000000009", text(c, R.id.tv_sign_signConfirm_expressNumber));
		assertEquals("天河网点", text(c, R.id.et_forward2arrival_forwardConfirm_lastSite));
		assertEquals("白云网点", text(c, R.id.et_forward2arrival_forwardConfirm_nextSite));
		assertEquals("陈三 13900000009", text(c, R.id.tv_sign_signConfirm_receiveCustomer));
		assertEquals("公路", text(c, R.id.et_sign_signConfirm_transportModeUnit));

		TestHost.pickSite(c, R.id.et_forward2arrival_forwardConfirm_nextSite, "深圳市", "南山网点");
		assertEquals("南山网点", text(c, R.id.et_forward2arrival_forwardConfirm_nextSite));
		c.findViewById(R.id.b_sign_signConfirm_save).performClick();
		TestHost.waitUntil(() -> c.isFinishing());
		assertEquals("L003", TestHost.stored("300000000009").getLaneInfo().getDestAreaId());
	}
}
