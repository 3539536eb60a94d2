package com.dk.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dk.android.constant.TokenManager;
import com.dk.android.core.MainActivity;
import com.dk.android.service.AppContext;
import com.dk.android.signin.LoginActivity;

import java.io.File;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/**
 * Host set-up shared by the job tests: what a device's installer leaves for the app, a clean
 * process state, and waiting as a user waits for the worker threads the screens start.
 */
public final class TestHost {

	public static final String ORG = "1001";
	public static final String USER = "courier1";
	public static final String PASSWORD = "123456";
	public static final String OWNER = USER + "@" + ORG;

	private TestHost() {
	}

	/**
	 * The installer's part: the app's data folder exists, with no qf.db left by an earlier run;
	 * and no session or hand-over data is left in the process by an earlier test.
	 */
	public static void install() {
		new File("/data/data/com.dk.android").mkdirs();
		new File("/data/data/com.dk.android/databases/qf.db").delete();
		for (String key : new String[] { AppContext.USER, AppContext.SCAN_FLAG, AppContext.ORDER,
				AppContext.EXPRESS_NUMBER, AppContext.IS_RELOGIN, AppContext.OFFLINE_ITEM, AppContext.SCAN,
				"fromAutoScan", "bolQualityInfo" }) {
			AppContext.getInstance().addBusinessData(key, null);
		}
		TokenManager.getInstance().setToken(null);
	}

	/** Runs the main looper until the condition holds, while worker threads do their part. */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/** Opens the sign-in screen, types the account, sets "remember" as asked and taps log in. */
	public static LoginActivity signIn(String org, String user, String password, boolean remember) {
		LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
		((EditText) a.findViewById(R.id.et_sigin_login_orgnization)).setText(org);
		((EditText) a.findViewById(R.id.et_sigin_login_username)).setText(user);
		((EditText) a.findViewById(R.id.et_sigin_login_password)).setText(password);
		CheckBox box = (CheckBox) a.findViewById(R.id.cb_sigin_login_remember);
		if (box.isChecked() != remember) {
			box.performClick();
		}
		a.findViewById(R.id.b_sigin_login_login).performClick();
		return a;
	}

	/** Logs the seeded courier in as a user does and opens the main screen the sign-in started. */
	public static MainActivity logIn(boolean remember) throws Exception {
		final LoginActivity a = signIn(ORG, USER, PASSWORD, remember);
		waitUntil(() -> a.isFinishing());
		return Robolectric.buildActivity(MainActivity.class, started(a)).setup().get();
	}

	/** The next screen an activity started. */
	public static Intent started(android.app.Activity a) {
		Intent next = shadowOf(a).getNextStartedActivity();
		return next != null ? next : shadowOf(a.getApplication()).getNextStartedActivity();
	}
}
