/*
 * Pushes lists of receiving and sending expresses into the content provider and reads them back
 * the way the screens do. Each push stores a list in AppContext and then inserts with null values.
 * The tests check that a sid keeps one row, that only the owner's rows come back newest first a
 * page at a time, the counts, deletion, and that an insert with no list stores nothing. The login
 * lives in the AppContext and TokenManager singletons, so @After clears it for the next test.
 */
package com.dk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;

import com.dk.android.constant.TokenManager;
import com.dk.android.pojo.BigExpress;
import com.dk.android.pojo.QFUser;
import com.dk.android.service.AppContext;
import com.dk.ce.business.object.bol.NativePhoneOrderInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pushed receiving/sending lists as the screens read them, through the provider. */
@RunWith(RobolectricTestRunner.class)
public class LocalListsTest {

	/**
	 * Same name@org shape as the logged-in QFUser's courier1 and 1001; rows pushed with any other
	 * owner are expected to stay out of pages and counts.
	 */
	private static final String OWNER = "courier1@1001";

	private Context context;
	/**
	 * JUnit builds a new instance for each test, so this starts at 0 every test: the first push
	 * writes lane id push1, the second push2.
	 */
	private int batch;

	@Before
	public void logIn() {
		context = RuntimeEnvironment.getApplication();
		// As LoginActivity and SigninServiceImpl leave it after a login without "remember".
		AppContext.getInstance().addBusinessData("user", new QFUser("1001", "courier1", "123456"));
		TokenManager.getInstance().setToken("S");
	}

	@After
	public void logOut() {
		AppContext.getInstance().addBusinessData("user", null);
		TokenManager.getInstance().setToken(null);
	}

	/**
	 * The provider takes no values from the insert itself, so the list must be in AppContext under
	 * the key before insert is called. The type needs a no-argument constructor for newInstance.
	 */
	private <T extends BigExpress> void push(Uri uri, String key, Class<T> type, String owner, String... sids) throws Exception {
		List<T> list = new ArrayList<T>();
		batch++;
		for (String sid : sids) {
			T express = type.newInstance();
			express.setSid(sid);
			// The lane id records which push wrote the row, so a test can tell an old copy of a
			// sid from a new one.
			express.setStr("{\"sid\":\"" + sid + "\",\"laneInfo\":{\"laneId\":\"push" + batch + "\"}}");
			express.setOwner(owner);
			list.add(express);
		}
		AppContext.getInstance().addBusinessData(key, list);
		context.getContentResolver().insert(uri, null);
	}

	/**
	 * The sids of a page joined by spaces; trim drops the last space, and an empty page gives "".
	 */
	private static String sids(List<NativePhoneOrderInfo> page) {
		StringBuilder sb = new StringBuilder();
		for (NativePhoneOrderInfo info : page) {
			sb.append(info.getPhoneOrderInfo().getSid()).append(' ');
		}
		return sb.toString().trim();
	}

	@Test
	public void pushingASidAgainKeepsOneRowTheNewest() throws Exception {
		Uri uri = UriProvider.ReceivingColumns.CONTENT_URI;
		push(uri, AppContext.RECEIVING_EXPRESS_LIST, ReceivingExpress.class, OWNER, "A1", "A2");
		push(uri, AppContext.RECEIVING_EXPRESS_LIST, ReceivingExpress.class, OWNER, "X", "A1");

		List<NativePhoneOrderInfo> rows = MultiDataUtils.getData(context, uri, "10");
		// A1 A2, then X A1: A1 is written again by the second push and comes first, and it holds
		// one row, not two, which gives 3 in all.
		assertEquals("A1 X A2", sids(rows));
		assertEquals("push2", rows.get(0).getPhoneOrderInfo().getLaneInfo().getLaneId());
		assertEquals(3, MultiDataUtils.getExpressCount(context, uri));

		MultiDataUtils.deleteExpressInfoBySid(context, uri, "X");
		assertEquals("A1 A2", sids(MultiDataUtils.getData(context, uri, "10")));
	}

	@Test
	public void pagesHoldOnlyTheOwnersRowsNewestFirst() throws Exception {
		Uri uri = UriProvider.SendingColumns.CONTENT_URI;
		push(uri, AppContext.SENDING_EXPRESS_LIST, SendingExpress.class, OWNER, "S1", "S2");
		// T1 belongs to courier2@1001, so it counts toward neither the pages nor the total of 5.
		push(uri, AppContext.SENDING_EXPRESS_LIST, SendingExpress.class, "courier2@1001", "T1");
		push(uri, AppContext.SENDING_EXPRESS_LIST, SendingExpress.class, OWNER, "S3", "S4", "S5");

		// Five own rows at page size 2 give pages S5 S4, S3 S2, S1. Each next page starts after
		// the nativeId of the previous page's last row.
		List<NativePhoneOrderInfo> first = MultiDataUtils.getData(context, uri, "2");
		assertEquals("S5 S4", sids(first));
		List<NativePhoneOrderInfo> next = MultiDataUtils.getData(context, uri, first.get(1).getNativeId(), "2");
		assertEquals("S3 S2", sids(next));
		assertEquals("S1", sids(MultiDataUtils.getData(context, uri, next.get(1).getNativeId(), "2")));
		assertEquals(5, MultiDataUtils.getExpressCount(context, uri));
	}

	@Test
	public void anInsertWithNoListStoresNothingAndNotifiesNoChange() throws Exception {
		Uri uri = UriProvider.SigningColumns.CONTENT_URI;
		// With null under the key, the insert is expected to return null and send no change
		// notification on any uri.
		AppContext.getInstance().addBusinessData(AppContext.SIGNING_EXPRESS_LIST, null);
		assertNull(context.getContentResolver().insert(uri, null));
		assertTrue(shadowOf(context.getContentResolver()).getNotifiedUris().isEmpty());
	}
}
