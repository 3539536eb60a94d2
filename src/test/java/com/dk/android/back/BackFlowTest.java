package com.dk.android.back;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.dk.android.R;
import com.dk.android.TestHost;
import com.dk.backend.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 退件: the home grid, BackScanActivity, BackConfirmActivity and the save the stand-in records. */
@RunWith(RobolectricTestRunner.class)
public class BackFlowTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		Backend.start();
	}

	@AfterClass
	public static void stopBackend() {
		Backend.stop();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static BackConfirmActivity lookUp(BackScanActivity scan, String sid) throws Exception {
		((EditText) scan.findViewById(R.id.et_sign_signScan_express_number)).setText(sid);
		scan.findViewById(R.id.b_sign_signScan_express_query).performClick();
		return TestHost.next(BackConfirmActivity.class);
	}

	/** An arrived order is returned once; the stand-in then holds it as returned and refuses a second return. */
	@Test
	public void returnsAnArrivedOrderOnce() throws Exception {
		TestHost.install();
		BackScanActivity scan = TestHost.openFromHome(TestHost.home(), 7, BackScanActivity.class);
		scan.findViewById(R.id.b_sign_signScan_express_query).performClick();
		assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());

		final BackConfirmActivity confirm = lookUp(scan, "300000000003");
		assertEquals("300000000003", text(confirm, R.id.tv_sign_signConfirm_expressNumber));
		assertEquals("公路", text(confirm, R.id.et_sign_signConfirm_transportModeUnit));
		assertEquals("1.0千克", text(confirm, R.id.et_sign_signConfirm_weight));
		assertEquals("0.01立方米", text(confirm, R.id.et_sign_signConfirm_volume));
		assertEquals("孙七 13900000003", text(confirm, R.id.tv_sign_signConfirm_receiveCustomer));
		assertEquals("广东省广州市天河区", text(confirm, R.id.tv_sign_signConfirm_receiveAddress));
		confirm.findViewById(R.id.b_sign_signConfirm_save).performClick();
		TestHost.waitUntil(() -> confirm.isFinishing());

		final BackConfirmActivity again = lookUp(scan, "300000000003");
		again.findViewById(R.id.b_sign_signConfirm_save).performClick();
		TestHost.waitUntil(() -> "当前订单，不能进行退件扫描".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(again.isFinishing());
	}
}
