package com.dk.android.offline;

import static com.dk.android.TestHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.dk.android.R;
import com.dk.android.TestHost;
import com.dk.android.getback.GetbackConfirmActivity;
import com.dk.android.getback.GetbackScanActivity;
import com.dk.android.received.ReceivedConfirmActivity;
import com.dk.android.received.ReceivedScanActivity;
import com.dk.android.sent.IssueCommitActivity;
import com.dk.android.sent.IssueScanActivity;
import com.dk.android.service.AppContext;
import com.dk.android.service.AppController;
import com.dk.backend.Backend;
import com.dk.ce.business.object.bol.PhoneOrderInfo;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Saves made while the backend is down, kept in OfflineKeeper and resent by AutoCommittor. */
@RunWith(RobolectricTestRunner.class)
public class OfflineQueueTest {

	/**
	 * The toast shown when a save is kept for later.
	 */
	private static final String STORED = "本地网络已断开，面单号已经存储，连上网络之后再试";

	private final Application app = RuntimeEnvironment.getApplication();

	@AfterClass
	public static void stopBackend() {
		// Each test also starts the backend in @Before and may stop it itself; it is stopped once
		// more after the class.
		Backend.stop();
	}

	/** The seed's backend; a login, and the AutoCommittor the first login asks for. */
	@Before
	public void logIn() throws Exception {
		Backend.start();
		TestHost.install();
		// The flag is static. Without the reset, only the first test's login would ask for
		// AutoCommittor, and getNextStartedService would return null.
		AutoCommittor.hasStarted = false;
		TestHost.logIn(null);
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(AutoCommittor.class.getName(), start.getComponent().getClassName());
		// Robolectric only records the start, so the service is created and started by hand.
		Robolectric.buildService(AutoCommittor.class, start).create().startCommand(0, 1);
	}

	/** Types the number into a scan screen, queries, and opens the confirm screen of the class given that it starts. */
	private static <T extends Activity> T lookUp(Class<? extends Activity> screen, int field, int query, String sid,
			Class<T> confirm) throws Exception {
		// A new scan screen is built for every lookup.
		return TestHost.lookUp(Robolectric.buildActivity(screen).setup().get(), field, query, sid, confirm);
	}

	private static ReceivedConfirmActivity lookUp(String sid) throws Exception {
		return lookUp(ReceivedScanActivity.class, R.id.et_received_receivedScan_express_number,
				R.id.b_received_receivedScan_express_query, sid, ReceivedConfirmActivity.class);
	}

	private void saveWhileDown(ReceivedConfirmActivity confirm) throws Exception {
		// An earlier toast with the same text must not satisfy the wait below.
		ShadowToast.reset();
		confirm.findViewById(R.id.b_received_receivedConfirm_save).performClick();
		TestHost.waitUntil(() -> STORED.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The system's broadcast for a connected network. */
	private void networkConnected() {
		// The receiver reads EXTRA_NETWORK_INFO, so the broadcast carries a connected wifi
		// NetworkInfo.
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
		// The broadcast reaches receivers only when the main looper runs.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** "status errorCode" of each kept row, in id order. */
	private String rows() {
		// Sorted by id, rows come in the order they were kept. Status 0 is pending, 1 sent, -1
		// failed.
		Cursor c = app.getContentResolver().query(OfflineKeeper.CONTENT_URI, new String[] { "status", "errorCode" }, null, null, "id");
		StringBuilder b = new StringBuilder();
		while (c.moveToNext()) b.append(c.getInt(0)).append(' ').append(c.getString(1)).append(';');
		c.close();
		return b.toString();
	}

	@Test
	public void saveWhileDownIsKeptAndResentWhenTheNetworkReturns() throws Exception {
		ReceivedConfirmActivity confirm = lookUp("300000000001");
		// The lookup ran while the backend was up; only the save goes offline.
		Backend.stop();
		saveWhileDown(confirm);
		// One kept row, still pending, with no error code.
		assertEquals("0 null;", rows());
		Backend.resume();
		// Resuming alone resends nothing; only the connectivity broadcast starts the resend.
		networkConnected();
		TestHost.waitUntil(() -> rows().equals("1 null;"));
		// The stand-in took the pickup: an arrival scan of the same order, refused before it (991), now goes through.
		assertTrue(AppController.getInstance().saveArrivalScanInfo(app));
	}

	@Test
	public void lookupWhileDownOpensTheTemplateOrderWithTheScannedNumber() throws Exception {
		Backend.stop();
		// With the backend down, the lookup still opens the confirm screen, filled from a template
		// with the scanned number.
		ReceivedConfirmActivity confirm = lookUp("300000000003");
		assertEquals("300000000003", text(confirm, R.id.tv_received_receivedConfirm_expressNumber));
		assertEquals("海淀网点", text(confirm, R.id.et_received_receivedConfirm_sendSite));
		assertEquals("天河网点", text(confirm, R.id.et_received_receivedConfirm_receiveSite));
		assertEquals("公路", text(confirm, R.id.et_received_receivedConfirm_transportModeUnit));
		// The problem and return-arrival lookups open their own screens offline too, as online.
		lookUp(IssueScanActivity.class, R.id.et_sent_sentScan_express_number, R.id.b_sent_sentScan_express_query,
				"300000000004", IssueCommitActivity.class);
		lookUp(GetbackScanActivity.class, R.id.et_sign_signScan_express_number, R.id.b_sign_signScan_express_query,
				"300000000005", GetbackConfirmActivity.class);
		assertEquals("300000000005", ((PhoneOrderInfo) AppContext.getInstance().getBusinessData("order")).getSid());
	}

	@Test
	public void resendsStayWhileDownAndARefusedOneIsMarkedFailedWithItsCode() throws Exception {
		// The resends run inline, so each broadcast returns with its resend loop ended.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Backend.stop();
		saveWhileDown(lookUp("300000000007"));
		saveWhileDown(lookUp("300000000002"));
		// The network is back but the backend is not, so both rows stay pending.
		networkConnected();
		assertEquals("0 null;0 null;", rows());
		Backend.resume();
		// A broadcast that carries no network info is passed over.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		networkConnected();
		// The signed order is refused (888); the loop went on to the next row and ended with none pending.
		assertEquals("-1 HtmlException888;1 null;", rows());
	}

	@Test
	public void aResendTheServerFailsOnIsMarkedFailedAndTheLoopEnds() throws Exception {
		// A kept save of an empty list, which the stand-in answers with a server error the app does not map.
		OfflineItem item = new OfflineItem();
		// The URL is built from the same string resources the app's save uses.
		item.setUrl(app.getString(R.string.baseUrl) + app.getString(R.string.saveExceptionScanInfo));
		item.setJson("[]");
		AppContext.getInstance().addBusinessData(AppContext.OFFLINE_ITEM, item);
		// The insert carries no values; the row is made from the item placed under OFFLINE_ITEM
		// just before.
		app.getContentResolver().insert(OfflineKeeper.CONTENT_URI, null);
		networkConnected();
		// A server error that maps to no known code is kept as "Exception" with status -1.
		TestHost.waitUntil(() -> rows().equals("-1 Exception;"));
	}
}
