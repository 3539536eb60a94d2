package com.dk.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dk.android.constant.TokenManager;
import com.dk.android.service.AppContext;
import com.dk.android.signin.LoginActivity;

import java.io.File;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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

	/** Types the courier's account into LoginActivity (started by intent, or null: the launcher) and logs in. */
	public static LoginActivity logIn(Intent intent) throws Exception {
		final LoginActivity a = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		((EditText) a.findViewById(R.id.et_sigin_login_orgnization)).setText(ORG);
		((EditText) a.findViewById(R.id.et_sigin_login_username)).setText(USER);
		((EditText) a.findViewById(R.id.et_sigin_login_password)).setText(PASSWORD);
		a.findViewById(R.id.b_sigin_login_login).performClick();
		waitUntil(() -> a.isFinishing());
		return a;
	}

	/** Waits for the app to start an activity of the class (any context), skipping the others it started. */
	public static Intent started(Class<?> cls) throws Exception {
		final Intent[] found = new Intent[1];
		waitUntil(() -> {
			for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
				if (i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
			}
			return found[0] != null;
		});
		return found[0];
	}
}
