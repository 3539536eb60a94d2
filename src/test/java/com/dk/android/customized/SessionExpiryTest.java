package com.dk.android.customized;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dk.android.BackendTest;
import com.dk.android.R;
import com.dk.android.TestHost;
import com.dk.android.constant.TokenManager;
import com.dk.android.core.MainActivity;
import com.dk.android.received.ReceivedConfirmActivity;
import com.dk.android.received.ReceivedScanActivity;
import com.dk.android.service.AppContext;
import com.dk.android.signin.LoginActivity;
import com.dk.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A session the backend no longer knows: the relogin screen, and the save that follows it. */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest extends BackendTest {

	@Test
	public void expiredSessionOpensTheReloginAndTheNextSaveGoesThrough() throws Exception {
		TestHost.logIn(null);
		// Takes MainActivity's start off the queue so the later checks see only what follows it.
		TestHost.started(MainActivity.class);
		// The scan screen is built directly, not reached through the home grid.
		final ReceivedConfirmActivity confirm = TestHost.lookUp(Robolectric.buildActivity(ReceivedScanActivity.class).setup().get(),
				R.id.et_received_receivedScan_express_number, R.id.b_received_receivedScan_express_query, "300000000002",
				ReceivedConfirmActivity.class);
		// Kept so the relogin can be shown to have replaced the token.
		String session = TokenManager.getInstance().getToken();

		Backend.expireSessions();
		confirm.findViewById(R.id.b_received_receivedConfirm_save).performClick();
		Intent relogin = TestHost.started(LoginActivity.class);
		assertEquals("安全认证信息已失效了，你去重新登录吧", ShadowToast.getTextOfLatestToast());
		// The flag is kept as the string "true", not as a Boolean.
		assertEquals("true", AppContext.getInstance().getBusinessData("isRelogin"));

		// The intent that started the relogin screen is passed on, so this login runs as a
		// relogin.
		TestHost.logIn(relogin);
		assertNotEquals(session, TokenManager.getInstance().getToken());
		assertNull(AppContext.getInstance().getBusinessData("isRelogin"));
		// A relogin only renews the session: no reference data reload, no second MainActivity.
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			assertNotEquals(MainActivity.class.getName(), i.getComponent().getClassName());
		}

		// The confirm screen opened before the expiry saves again without being rebuilt.
		confirm.findViewById(R.id.b_received_receivedConfirm_save).performClick();
		TestHost.waitUntil(() -> confirm.isFinishing());
		assertEquals(confirm.getString(R.string.prompt_customer_success), ShadowToast.getTextOfLatestToast());
	}
}
