/*
 * Tests the return-arrival flow and the site picker it uses. The tap helper finds wheel items by
 * their shown text and returns false until they appear, so waitUntil can poll until a wheel has
 * loaded. The main test saves a return through the screens at home grid position 7 and then runs
 * the arrival at position 8 on the same number. There it changes the weight, its unit and the next
 * site, saves, and looks the number up again to see the changes kept and a second save refused.
 */
package com.dk.android.getback;

import static com.dk.android.TestHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dk.android.BackendTest;
import com.dk.android.R;
import com.dk.android.TestHost;
import com.dk.android.back.BackConfirmActivity;
import com.dk.android.back.BackScanActivity;
import com.dk.android.core.MainActivity;
import com.dk.android.dialog.LocationSelectorActivity;
import com.dk.android.service.AppContext;
import com.dk.ce.business.object.bol.PhoneOrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 退件到件: a returned order arrives back; weight, its unit and the next site are changed on the way. */
@RunWith(RobolectricTestRunner.class)
public class GetbackFlowTest extends BackendTest {

	/**
	 * One order number serves both the return and the arrival, so the arrival lookup sees what the
	 * return save left.
	 */
	private static final String SID = "300000000004";
	private static final int NUMBER = R.id.et_sign_signScan_express_number, QUERY = R.id.b_sign_signScan_express_query;

	/** Taps the wheel item that reads text; false while the wheel does not show it yet. */
	private static boolean tap(Activity a, int wheel, String text) {
		ViewGroup w = (ViewGroup) a.findViewById(wheel);
		// Only the children the wheel currently holds are scanned, so an item not laid out yet
		// gives false and the caller's wait retries.
		for (int i = 0; i < w.getChildCount(); i++) {
			TextView item = (TextView) w.getChildAt(i).findViewById(R.id.country_name);
			if (item != null && item.getText().toString().equals(text)) {
				// performClick returns true only when a click listener ran, so a row without one
				// also counts as not tapped.
				return w.getChildAt(i).performClick();
			}
		}
		return false;
	}

	/** The site picker: choosing the country after another city starts the wheels below again from its first region. */
	@Test
	public void choosingTheCountryStartsTheSitesAgain() throws Exception {
		final LocationSelectorActivity sites = Robolectric.buildActivity(LocationSelectorActivity.class).setup().get();
		TestHost.waitUntil(() -> tap(sites, R.id.site, "天河网点"));
		TestHost.waitUntil(() -> tap(sites, R.id.city, "深圳市"));
		TestHost.waitUntil(() -> tap(sites, R.id.site, "南山网点"));
		TestHost.waitUntil(() -> tap(sites, R.id.country, "中国"));
		// Finding "天河网点" in the site wheel again after "中国" is chosen shows that the wheels below
		// went back to the first region instead of staying on "深圳市".
		TestHost.waitUntil(() -> tap(sites, R.id.site, "天河网点"));
		sites.findViewById(R.id.sureButton).performClick();
		// The picker returns the chosen site's id under "orgId", and "天河网点" gives "L001".
		assertEquals("L001", shadowOf(sites).getResultIntent().getStringExtra("orgId"));
	}

	@Test
	public void returnedOrderArrivesWithTheChangesMade() throws Exception {
		MainActivity main = TestHost.home();
		// The order must be returned first, as a courier returns it.
		final BackConfirmActivity back = TestHost.lookUp(TestHost.openFromHome(main, 7, BackScanActivity.class), NUMBER, QUERY, SID,
				BackConfirmActivity.class);
		// Waiting for the back screen to finish ensures the return save completed before the
		// arrival screen is opened.
		back.findViewById(R.id.b_sign_signConfirm_save).performClick();
		TestHost.waitUntil(() -> back.isFinishing());

		GetbackScanActivity scan = TestHost.openFromHome(main, 8, GetbackScanActivity.class);
		final GetbackConfirmActivity confirm = TestHost.lookUpAfterEmptyQuery(scan, NUMBER, QUERY, SID, GetbackConfirmActivity.class);
		assertEquals(SID, text(confirm, R.id.tv_sign_signConfirm_expressNumber));
		assertEquals("南山网点", text(confirm, R.id.et_forward2arrival_forwardConfirm_lastSite));
		assertEquals("天河网点", text(confirm, R.id.et_forward2arrival_forwardConfirm_nextSite));
		assertEquals("航空", text(confirm, R.id.et_sign_signConfirm_transportModeUnit));
		assertEquals("千克", text(confirm, R.id.et_received_receivedConfirm_weightUnit));
		assertEquals("北京市北京市海淀区", text(confirm, R.id.tv_sign_signConfirm_receiveAddress));

		TestHost.tap(confirm.findViewById(R.id.et_sign_signConfirm_weight));
		((EditText) confirm.findViewById(R.id.et_sign_signConfirm_weight)).setText("3.5");
		TestHost.pickOption(confirm.findViewById(R.id.et_received_receivedConfirm_weightUnit), "克");
		TestHost.tap(confirm.findViewById(R.id.et_forward2arrival_forwardConfirm_nextSite));
		// Tapping the next-site field starts LocationSelectorActivity, and TestHost.next fetches
		// that started activity so its wheels can be driven directly.
		final LocationSelectorActivity sites = TestHost.next(LocationSelectorActivity.class);
		TestHost.waitUntil(() -> tap(sites, R.id.town, "白云区"));
		TestHost.waitUntil(() -> tap(sites, R.id.site, "白云网点"));
		sites.findViewById(R.id.sureButton).performClick();
		assertEquals("L002", shadowOf(sites).getResultIntent().getStringExtra("orgId"));
		// The picker's request intent, result code and result intent are handed to the confirm
		// screen with receiveResult, which calls its onActivityResult; only then does the
		// next-site field read "白云网点".
		shadowOf(confirm).receiveResult(sites.getIntent(), shadowOf(sites).getResultCode(),
				shadowOf(sites).getResultIntent());
		assertEquals("白云网点", text(confirm, R.id.et_forward2arrival_forwardConfirm_nextSite));
		confirm.findViewById(R.id.b_sign_signConfirm_save).performClick();
		TestHost.waitUntil(() -> confirm.isFinishing());

		// The stand-in kept the changes, and the order has arrived: a second arrival is refused.
		final GetbackConfirmActivity again = TestHost.lookUp(scan, NUMBER, QUERY, SID, GetbackConfirmActivity.class);
		// A fresh lookup of the same number shows the weight, unit and site saved above, so the
		// save carried all three.
		assertEquals("3.5", text(again, R.id.et_sign_signConfirm_weight));
		assertEquals("克", text(again, R.id.et_received_receivedConfirm_weightUnit));
		assertEquals("白云网点", text(again, R.id.et_forward2arrival_forwardConfirm_nextSite));
		again.findViewById(R.id.b_sign_signConfirm_save).performClick();
		// A second arrival save is answered with this toast and leaves the screen open.
		TestHost.waitUntil(() -> "本站点还没扫描，请先执行扫描".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(again.isFinishing());
	}

	/** An order without lading item and lane info opens, and takes the weight, weight unit and next site given. */
	@Test
	public void anOrderWithoutItemOrLaneTakesWhatIsGiven() throws Exception {
		GetbackScanActivity scan = TestHost.openFromHome(TestHost.home(), 8, GetbackScanActivity.class);
		GetbackConfirmActivity c = TestHost.lookUp(scan, NUMBER, QUERY, "300000001801", GetbackConfirmActivity.class);
		((EditText) c.findViewById(R.id.et_sign_signConfirm_weight)).setText("3.5");
		TestHost.pickOption(c.findViewById(R.id.et_received_receivedConfirm_weightUnit), "克");
		TestHost.pickSite(c, R.id.et_forward2arrival_forwardConfirm_nextSite, "深圳市", "南山网点");
		PhoneOrderInfo order = (PhoneOrderInfo) AppContext.getInstance().getBusinessData("order");
		// Choosing "克" sets the weight unit id "G" on the in-memory order at once, before any
		// save, and the typed "3.5" is read back as the double 3.5.
		assertEquals("G", order.getLadingItemInfo().getWeightUomId());
		assertEquals(3.5, order.getLadingItemInfo().getWeightAmount(), 0);
		assertEquals("L003", order.getLaneInfo().getDestAreaId());
	}
}
