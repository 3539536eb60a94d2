/*
 * Exercises sign-in against Backend: the form's own checks, a refused password, a login that fills
 * the local reference tables, and a remembered account used while the server is stopped. The
 * network cases poll for their toast with TestHost.waitUntil because the answer arrives later.
 * Each test that stops the server starts it again in a finally block, so the next test finds it
 * running. signIn is the shared driver, and text reads a field back.
 */
package com.dk.android.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dk.android.BackendTest;
import com.dk.android.R;
import com.dk.android.TestHost;
import com.dk.android.core.MainActivity;
import com.dk.android.service.AppController;
import com.dk.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign-in: the form's checks, a login that loads the reference data, remember and offline. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BackendTest {

	@Test
	public void loginLoadsTheReferenceDataAndOpensTheMainScreen() throws Exception {
		// The three tables are emptied first, so the counts and names read after the login can
		// only come from what that login loaded.
		SQLiteDatabase db = AppController.getInstance().getDatabase(RuntimeEnvironment.getApplication());
		for (String table : new String[] { "qflocation", "member", "contractAttrib" }) {
			db.delete(table, null, null);
		}
		MainActivity main = TestHost.home();
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(main.findViewById(R.id.fliper).isShown());
		db = AppController.getInstance().getDatabase(main);
		// Backend answers locations, carrier members and contract attributes straight from its
		// seed, so these expected values follow the seed data.
		assertEquals(4, DatabaseUtils.queryNumEntries(db, "qflocation"));
		assertEquals("远方物流", DatabaseUtils.stringForQuery(db, "SELECT memberName FROM member WHERE memberId='M002'", null));
		assertEquals("承包", DatabaseUtils.stringForQuery(db, "SELECT name FROM contractAttrib WHERE id='2'", null));
	}

	@Test
	public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
		signIn("", TestHost.USER, TestHost.PASSWORD, false);
		assertEquals("请输入机构号", ShadowToast.getTextOfLatestToast());
		// A single space as the user name draws the missing-name toast, so the form trims the
		// field before checking it for empty.
		signIn(TestHost.ORG, " ", TestHost.PASSWORD, false);
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		signIn(TestHost.ORG, TestHost.USER, "", false);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		// The server refuses this password, and the screen must stay open instead of finishing.
		final LoginActivity a = signIn(TestHost.ORG, TestHost.USER, "654321", false);
		TestHost.waitUntil(() -> "登录失败，机构号、用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!a.isFinishing());
	}

	@Test
	public void aRememberedAccountIsFilledInAndLogsInOffline() throws Exception {
		final LoginActivity first = signIn(TestHost.ORG, TestHost.USER, TestHost.PASSWORD, true);
		// Waiting for the first screen to finish makes sure the login, and with it the remembered
		// account, completed before a new sign-in screen is built.
		TestHost.waitUntil(() -> first.isFinishing());
		TestHost.install();
		final LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
		assertEquals(TestHost.ORG, text(a, R.id.et_sigin_login_orgnization));
		assertEquals(TestHost.USER, text(a, R.id.et_sigin_login_username));
		assertEquals(TestHost.PASSWORD, text(a, R.id.et_sigin_login_password));
		assertTrue(((CheckBox) a.findViewById(R.id.cb_sigin_login_remember)).isChecked());
		// With the server stopped, the same tap must still finish the screen, this time through
		// the offline path.
		Backend.stop();
		try {
			a.findViewById(R.id.b_sigin_login_login).performClick();
			TestHost.waitUntil(() -> a.isFinishing());
			assertEquals("网络不可用，已使用离线模式登录", ShadowToast.getTextOfLatestToast());
			TestHost.started(MainActivity.class);
		} finally {
			// Backend.start reloads the seed state, so later tests don't depend on what this one
			// changed.
			Backend.start();
		}
	}

	@Test
	public void aLoginWhileTheServerIsDownWithNoRememberedAccountSaysSo() throws Exception {
		Backend.stop();
		try {
			final LoginActivity a = signIn(TestHost.ORG, TestHost.USER, TestHost.PASSWORD, false);
			TestHost.waitUntil(() -> "连接服务器超时，请检查本地网络是否连上".equals(ShadowToast.getTextOfLatestToast()));
			assertTrue(!a.isFinishing());
		} finally {
			Backend.start();
		}
	}

	/** Opens the sign-in screen, types the account, sets "remember" as asked and taps log in. */
	private static LoginActivity signIn(String org, String user, String password, boolean remember) {
		LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
		((EditText) a.findViewById(R.id.et_sigin_login_orgnization)).setText(org);
		((EditText) a.findViewById(R.id.et_sigin_login_username)).setText(user);
		((EditText) a.findViewById(R.id.et_sigin_login_password)).setText(password);
		CheckBox box = (CheckBox) a.findViewById(R.id.cb_sigin_login_remember);
		// The box is tapped only when its state differs from the one asked for, so a call that
		// asks for its current state leaves it unchanged.
		if (box.isChecked() != remember) {
			box.performClick();
		}
		a.findViewById(R.id.b_sigin_login_login).performClick();
		return a;
	}

	private static String text(LoginActivity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}
}
