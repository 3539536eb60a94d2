/*
 * Calls the service classes directly, without any screen, against a Backend started once for the
 * class and stopped after it. Each test first logs in with SigninServiceImpl, which leaves the
 * session token in TokenManager. The url helper joins the base URL, a path resource and a session,
 * and passing "null" or "stale" instead of the token checks the refusal code. Refusals are
 * expected as HtmlException, and assertCode checks both the type and the status code.
 */
package com.dk.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dk.android.R;
import com.dk.android.constant.TokenManager;
import com.dk.android.exception.HtmlException;
import com.dk.android.message.MessageInfo;
import com.dk.android.pojo.PhoneMsgVO;
import com.dk.android.pojo.QFUser;
import com.dk.backend.Backend;
import com.dk.ce.business.object.bol.BolQualityInfo;
import com.dk.ce.business.object.bol.PhoneOrderInfo;
import com.dk.ce.business.object.bol.PhoneScanInfo;

import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's sign-in, order and notice services against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

	/**
	 * JUnit makes a new test object per test method, so each test gets its own CommonServiceImpl.
	 */
	private final CommonServiceImpl common = new CommonServiceImpl();

	@BeforeClass
	public static void startBackend() throws Exception {
		Backend.start();
	}

	@AfterClass
	public static void stopBackend() {
		Backend.stop();
		// Clears the token in the TokenManager singleton so later test classes do not start with
		// this session.
		TokenManager.getInstance().setToken(null);
	}

	/** baseUrl + the path string + ";jsessionid=" + the session, as AppController joins them. */
	private static String url(int path, String session) {
		// E.g. base "B", path "P" and session "T" give "BP;jsessionid=T".
		return RuntimeEnvironment.getApplication().getString(R.string.baseUrl)
				+ RuntimeEnvironment.getApplication().getString(path) + ";jsessionid=" + session;
	}

	private static String logIn() throws Exception {
		String loginUrl = RuntimeEnvironment.getApplication().getString(R.string.baseUrl)
				+ RuntimeEnvironment.getApplication().getString(R.string.loginUrl);
		// The login must succeed; the token it stores is what each later url call embeds.
		assertTrue(new SigninServiceImpl().login(loginUrl, new QFUser("1001", "courier1", "123456")));
		return TokenManager.getInstance().getToken();
	}

	private static void assertCode(int code, Exception e) {
		// The thrown exception's text is the failure message, so an unexpected type shows what was
		// thrown.
		assertTrue(String.valueOf(e), e instanceof HtmlException);
		assertEquals(code, ((HtmlException) e).getStatusCode());
	}

	private static PhoneScanInfo scan(String sid) {
		PhoneScanInfo scan = new PhoneScanInfo();
		scan.setSid(sid);
		// Only the sid and the update flag are set on the posted scan.
		scan.setIsUpdate(true);
		return scan;
	}

	@Test
	public void loginIsAcceptedOrRefusedAndOpensTheSession() throws Exception {
		String token = logIn();
		assertEquals("U001", TokenManager.getInstance().getUserId());
		assertEquals("0.2", new SigninServiceImpl().getDeliveryAppVersion(url(R.string.getDeliveryAppVersion, token)));
		String loginUrl = RuntimeEnvironment.getApplication().getString(R.string.baseUrl)
				+ RuntimeEnvironment.getApplication().getString(R.string.loginUrl);
		// A refused login returns false and leaves the earlier token in place.
		assertFalse(new SigninServiceImpl().login(loginUrl, new QFUser("1001", "courier1", "wrong")));
		assertEquals(token, TokenManager.getInstance().getToken());
	}

	@Test
	public void lookupGivesTheStoredOrderANewWaybillOrTheMappedRefusal() throws Exception {
		String token = logIn();
		PhoneOrderInfo order = common.getPhoneOrderInfoBySid(url(R.string.getOrderUrl, token), "300000000003");
		assertEquals("300000000003", order.getSid());
		assertEquals("天河网点", order.getLaneInfo().getDestAreaName());
		assertEquals("孙七", order.getDestCustomerInfo().getCustomerName());
		assertEquals(1.0, order.getLadingItemInfo().getWeightAmount(), 0);
		// The stored order comes back without a movement type id.
		assertNull(order.getMovementParamInfo().getMovementTypeId());

		// An unknown number is not refused: a new waybill comes back with that number and TM1 as
		// its transport mode.
		PhoneOrderInfo unknown = common.getPhoneOrderInfoBySid(url(R.string.getOrderUrl, token), "399999999999");
		assertEquals("399999999999", unknown.getSid());
		assertEquals("TM1", unknown.getMovementParamInfo().getTransportModeId());
		try {
			common.getPhoneOrderInfoBySid(url(R.string.getOrderUrl, token), "300000000007");
			fail("a signed order was served");
		} catch (Exception e) {
			assertCode(888, e);
		}
		try {
			// The literal text "null" as the session is refused with code 100.
			common.getPhoneOrderInfoBySid(url(R.string.getOrderUrl, "null"), "300000000003");
			fail("served without a session");
		} catch (Exception e) {
			assertCode(100, e);
		}
	}

	@Test
	public void savesAreAcceptedOrRefusedWithTheirCodes() throws Exception {
		String token = logIn();
		assertTrue(common.saveScanInfo(url(R.string.saveDeliveryScanInfoUrl, token), scan("300000000004")));
		// An offline resend posts the stored JSON text.
		assertTrue(common.saveScanInfo(url(R.string.saveCustomerSignScanInfoUrl, token), "{\"sid\":\"300000000004\"}"));
		// Each row holds a path resource, the scan to post and the expected code. Row one posts
		// 300000000004 to the sign path again after the save above and expects 888.
		Object[][] refused = {
				{R.string.saveCustomerSignScanInfoUrl, scan("300000000004"), 888},
				{R.string.saveDeliveryScanInfoUrl, scan("300000000008"), 993},
				{R.string.saveDeliveryScanInfoUrl, scan("300000000009"), 991},
				{R.string.saveCustomerSignScanInfoUrl, scan("300000000011"), 400},
		};
		for (Object[] r : refused) {
			try {
				// The table mixes types, so each cell is cast back before use.
				common.saveScanInfo(url((Integer) r[0], token), r[1]);
				fail("saved " + ((PhoneScanInfo) r[1]).getSid());
			} catch (Exception e) {
				assertCode((Integer) r[2], e);
			}
		}
		BolQualityInfo issue = new BolQualityInfo();
		issue.setSid("399999999998");
		issue.setNotifyOrgType(1);
		try {
			// Issues are posted as a list; notifyOrgType is the only field set besides the sid.
			common.saveScanInfo(url(R.string.saveExceptionScanInfo, token), Collections.singletonList(issue));
			fail("an issue saved for an unknown number");
		} catch (Exception e) {
			assertCode(992, e);
		}
		try {
			common.saveScanInfo(url(R.string.saveBackScanInfo, "stale"), scan("300000000003"));
			fail("saved without a session");
		} catch (Exception e) {
			assertCode(100, e);
		}
	}

	@Test
	public void noticesAreReadAndMarked() throws Exception {
		String token = logIn();
		MessageServiceImpl messages = new MessageServiceImpl();
		List<MessageInfo> rows = messages.getMessages(url(R.string.getCommonMsgsInfos, token),
				new PhoneMsgVO("1997-12-12 12:12:12", "2030-01-01 00:00:00", 1, 20));
		// Three notices come back, 台风预警 first with its creation time.
		assertEquals(3, rows.size());
		assertEquals("台风预警", rows.get(0).getTitle());
		assertEquals("2024-07-15 08:00:00", rows.get(0).getCreatedDate());
		// Marking notice MU1 as read returns true.
		assertTrue(messages.updateMessageHasread(url(R.string.updateAndGetMsgInfoByMsgUserId, token), "MU1"));
		try {
			messages.getMessages(url(R.string.getCommonMsgsInfos, "stale"), new PhoneMsgVO("1997-12-12 12:12:12", "2030-01-01 00:00:00", 1, 20));
			fail("notices read without a session");
		} catch (Exception e) {
			assertCode(100, e);
		}
	}
}
