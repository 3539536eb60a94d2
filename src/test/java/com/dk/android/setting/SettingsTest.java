/*
 * Exercises each row of the main screen's settings tab (更多). openSettings runs before every test:
 * it opens the home screen, switches the flipper to the settings page and keeps that page in page.
 * It also clears the started-service queue so each test sees only the services its own clicks
 * start. Activity and service starts are read back from the application's shadow and dialogs from
 * ShadowDialog. deliver passes queued service intents to a PushService controller, since
 * Robolectric does not run them itself.
 */
package com.dk.android.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dk.android.BackendTest;
import com.dk.android.MultiDataUtils;
import com.dk.android.R;
import com.dk.android.TestHost;
import com.dk.android.UriProvider;
import com.dk.android.constant.SettingPreferences;
import com.dk.android.core.MainActivity;
import com.dk.android.paho.PushService;
import com.dk.android.signin.LoginActivity;
import com.dk.android.tools.DKDialog;
import com.dk.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The settings tab ("更多") of the main screen, row by row. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends BackendTest {

	/**
	 * Set anew before each test, together with page.
	 */
	private MainActivity main;
	private View page;

	@Before
	public void openSettings() throws Exception {
		main = TestHost.home();
		main.findViewById(R.id.core_main_more_layout).performClick();
		page = ((ViewFlipper) main.findViewById(R.id.fliper)).getCurrentView();
		shadowOf(main.getApplication()).clearStartedServices();
	}

	@Test
	public void nightModeAndPushSwitchOnAndOff() throws Exception {
		SettingPreferences settings = SettingPreferences.getInstance(main);
		ShadowWindowManagerImpl windows = Shadow.extract(main.getSystemService(Context.WINDOW_SERVICE));
		// Night mode shows as one extra window: switching it on adds a view (shown + 1) and
		// switching it off removes it (back to shown).
		int shown = windows.getViews().size();
		page.findViewById(R.id.nigntMode).performClick();
		assertTrue(((CheckBox) page.findViewById(R.id.checkBox)).isChecked() && settings.getNightModeOpen());
		assertEquals(shown + 1, windows.getViews().size());
		page.findViewById(R.id.nigntMode).performClick();
		assertFalse(((CheckBox) page.findViewById(R.id.checkBox)).isChecked() || settings.getNightModeOpen());
		assertEquals(shown, windows.getViews().size());

		// Created but not started; it gets only the intents the push row starts, through deliver.
		ServiceController<PushService> push = Robolectric.buildService(PushService.class).create();
		try {
			page.findViewById(R.id.pushMode).performClick();
			assertTrue(((CheckBox) page.findViewById(R.id.pushModeCheckBox)).isChecked() && settings.getPushModeOpen());
			deliver(push);
			// Once push is on and delivered, the service fills the signing list with two orders.
			TestHost.waitUntil(() -> MultiDataUtils.getExpressCount(main, UriProvider.SigningColumns.CONTENT_URI) == 2);
			page.findViewById(R.id.pushMode).performClick();
			assertFalse(((CheckBox) page.findViewById(R.id.pushModeCheckBox)).isChecked() || settings.getPushModeOpen());
			deliver(push);
			// Switching push off makes the service stop itself and set the static flag
			// closeByButton.
			assertTrue(shadowOf(push.get()).isStoppedBySelf() && PushService.closeByButton);
		} finally {
			push.destroy();
		}
	}

	/** Hands the service what the settings page started, as the system does. */
	private void deliver(ServiceController<PushService> push) {
		// Drains the queue until it returns null; each intent becomes one start command with start
		// id 1.
		for (Intent i; (i = shadowOf(main.getApplication()).getNextStartedService()) != null;) {
			push.withIntent(i).startCommand(0, 1);
		}
	}

	@Test
	public void eachRowOpensItsPageAndLogOutReturnsToSignIn() throws Exception {
		page.findViewById(R.id.smsShare).performClick();
		Intent sms = shadowOf(main.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		// The share row starts ACTION_SENDTO with no recipient ("smsto:") and a body containing
		// 推荐给你.
		assertTrue(sms.getStringExtra("sms_body").contains("推荐给你"));
		// rows and pages are paired by index; each click must start the page at the same index.
		int[] rows = { R.id.mapMode, R.id.codeMode, R.id.aboutDK };
		Class<?>[] pages = { MapActivity.class, CodeActivity.class, AboutDK.class };
		for (int i = 0; i < rows.length; i++) {
			page.findViewById(rows[i]).performClick();
			TestHost.started(pages[i]);
		}
		page.findViewById(R.id.feedback).performClick();
		FeedbackActivity feedback = TestHost.next(FeedbackActivity.class);
		feedback.findViewById(R.id.b_feedback).performClick();
		assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast());
		assertTrue(feedback.isFinishing());

		page.findViewById(R.id.serviceMode).performClick();
		Dialog call = ShadowDialog.getLatestDialog();
		// Confirming the call dialog starts ACTION_DIAL with the same number as a tel: URI.
		assertEquals("是否拨打 4000000000 ?", text(call));
		call.findViewById(R.id.b_sure).performClick();
		Intent dial = shadowOf(main.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());

		page.findViewById(R.id.b_setting_page_logout).performClick();
		ExitFromSettings exit = TestHost.next(ExitFromSettings.class);
		exit.findViewById(R.id.exitBtn0).performClick();
		TestHost.started(LoginActivity.class);
		// Confirming log-out on the exit screen starts LoginActivity and finishes both the exit
		// screen and the main screen.
		assertTrue(main.isFinishing() && exit.isFinishing());
	}

	@Test
	public void theVersionCheckTellsANewerTheSameOrAnError() throws Exception {
		// The backend reports 0.2, so the first check offers an update; after setVersion("0.1")
		// the same check reports the current version as latest.
		Dialog newer = checkVersion();
		assertEquals("最新版本是 0.2, 是否要更新?", text(newer));
		newer.findViewById(R.id.b_cancel).performClick();
		assertFalse(newer.isShowing());
		Backend.setVersion("0.1");
		Dialog same = checkVersion();
		assertEquals("当前版本是0.1,已经是最新的了", text(same));
		same.findViewById(R.id.b_sure).performClick();
		assertFalse(same.isShowing());
		// With the backend stopped the check ends in the 更新出错... toast; finally restarts it so
		// later tests have a backend.
		Backend.stop();
		try {
			page.findViewById(R.id.versionCheck).performClick();
			TestHost.waitUntil(() -> "更新出错...".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			Backend.start();
		}
	}

	private Dialog checkVersion() throws Exception {
		// Remembers the dialog shown before the click, so the wait ends only on a new DKDialog and
		// not on an earlier one.
		final Dialog before = ShadowDialog.getLatestDialog();
		page.findViewById(R.id.versionCheck).performClick();
		TestHost.waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof DKDialog);
		return ShadowDialog.getLatestDialog();
	}

	private static String text(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.tv_common_alerdialog_content)).getText().toString();
	}
}
