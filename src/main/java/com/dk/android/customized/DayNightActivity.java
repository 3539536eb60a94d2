/*
 * Dims the whole activity by adding a translucent black view as its own window when the activity
 * is created, and removes that window when the activity is destroyed; the window is neither
 * focusable nor touchable, so input passes through to the activity beneath.
 */
package com.dk.android.customized;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

public class DayNightActivity extends Activity {

	private WindowManager mWindowManager;
	private TextView nightView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		night();
	}

	private void night() {
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);

		lp.gravity = Gravity.BOTTOM;
		lp.y = 10;

		nightView = new TextView(this);
		// The colour is ARGB: alpha 0x99 (153 of 255, about 60% opaque) over black.
		nightView.setBackgroundColor(0x99000000);
		mWindowManager.addView(nightView, lp);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This depends on night() having added the view in onCreate; each instance adds it exactly
		// once.
		mWindowManager.removeView(nightView);
	}

}
