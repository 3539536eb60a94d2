/*
 * Shows the sheet full width at the bottom of the screen, sized to its content. LoginActivity is
 * started before MainActivity.instance and this sheet finish, so the login screen is already on
 * its way when the main screen closes.
 */
package com.dk.android.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.dk.android.R;
import com.dk.android.core.MainActivity;
import com.dk.android.signin.LoginActivity;

/**
 * The logout sheet: log out returns to the login screen and closes MainActivity; cancel, or a
 * touch outside the sheet, closes the sheet.
 */
public class ExitFromSettings extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_logout);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);
		setFinishOnTouchOutside(true);

		findViewById(R.id.exit_layout2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap inside the sheet's body only shows a hint and does not close it.
				Toast.makeText(ExitFromSettings.this, "提示：点击窗口外部关闭窗口！", Toast.LENGTH_SHORT).show();
			}
		});
		findViewById(R.id.exitBtn0).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ExitFromSettings.this, LoginActivity.class));
				MainActivity.instance.finish();
				finish();
			}
		});
		findViewById(R.id.exitBtn1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
