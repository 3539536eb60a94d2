/*
 * Drives the forgot-password screen as a user would, from the sign-in link through three taps on
 * its confirm button, checking the toast that each address gets.
 */
package com.dk.android.signin;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.dk.android.R;
import com.dk.android.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Forgot password, opened from the sign-in screen: an empty, a malformed and a good address. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

	@Test
	public void theAddressIsCheckedBeforeTheMailIsSent() throws Exception {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		// Tapping the link is what opens the screen under test; TestHost.next returns it typed as
		// ForgetPwdActivity.
		login.findViewById(R.id.tv_sigin_login_forget_password).performClick();
		ForgetPwdActivity a = TestHost.next(ForgetPwdActivity.class);
		EditText email = (EditText) a.findViewById(R.id.et_signin_forgetPwd_email);
		a.findViewById(R.id.b_signin_forgetPwd_sure).performClick();
		assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
		// This address has an at-sign but no dot in its domain, so it passes the empty check and
		// must fail the format check.
		email.setText("courier1@example");
		a.findViewById(R.id.b_signin_forgetPwd_sure).performClick();
		assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
		email.setText("courier1@example.com");
		a.findViewById(R.id.b_signin_forgetPwd_sure).performClick();
		// The answer to a good address comes later, so the toast is polled instead of read at
		// once.
		TestHost.waitUntil(() -> "密码找回邮件已发送，请查收".equals(ShadowToast.getTextOfLatestToast()));
	}
}
