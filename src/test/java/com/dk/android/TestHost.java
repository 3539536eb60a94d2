package com.dk.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dk.android.constant.TokenManager;
import com.dk.android.service.AppContext;

import java.io.File;
import java.util.concurrent.Callable;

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
}
