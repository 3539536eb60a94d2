/*
 * Base activity that adds or removes a translucent black overlay window to dim the screen,
 * following the night-mode setting read from SettingPreferences on each resume. night() adds the
 * overlay, creating its view once and reusing it; day() removes it. Both catch WindowManager
 * exceptions, so adding an overlay that is already attached, or removing one that is not, only
 * prints a stack trace.
 */
package com.dk.android.customized;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dk.android.constant.SettingPreferences;

public class NightActivity extends Activity {

	private WindowManager mWindowManager;
	private View mNightView = null;
	private SettingPreferences settingPreferences;

	public void night() {
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		lp.gravity = Gravity.BOTTOM;
		lp.y = 10;
		if (mNightView == null) {
			mNightView = new TextView(this);
			// The colour is black at alpha 0x80, about 50% opaque.
			mNightView.setBackgroundColor(0x80000000);
		}
		try {
			mWindowManager.addView(mNightView, lp);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void day() {
		try {
			mWindowManager.removeView(mNightView);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The window manager is fetched here so that night() and day() have it whenever a resume
		// has run.
		mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		settingPreferences = SettingPreferences
				.getInstance(getApplicationContext());

		// Checking on every resume applies a setting changed on another screen when the user comes
		// back. If the overlay is already attached, night()'s add fails inside its catch.
		if (settingPreferences.getNightModeOpen()) {
			night();
		} else {
			day();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		day();
	}

}
