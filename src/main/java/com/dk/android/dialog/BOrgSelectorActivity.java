/*
 * Shows a full-screen picker with two vertical wheels of three visible rows each. The first wheel
 * lists the entries of CC.colleges through a CustomArrayWheelAdapter, the second starts with no
 * entries, and the cancel button closes the screen.
 */
package com.dk.android.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import antistatic.spinnerwheel.WheelVerticalView;
import antistatic.spinnerwheel.adapters.CustomArrayWheelAdapter;

import com.dk.android.CC;
import com.dk.android.R;

public class BOrgSelectorActivity extends Activity {
	private Button sureButton;
	private Button cancelButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b);
		// Sets the window to match the parent in both width and height, overriding whatever size
		// the layout or theme gave it.
		getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
		WheelVerticalView collegeWheel = (WheelVerticalView) findViewById(R.id.site);
		collegeWheel.setVisibleItems(3);
		CustomArrayWheelAdapter<String> adapter = new CustomArrayWheelAdapter<String>(this, CC.colleges);
		collegeWheel.setViewAdapter(adapter);
		WheelVerticalView collegeWheel2 = (WheelVerticalView) findViewById(R.id.site2);
		collegeWheel2.setVisibleItems(3);
		// An empty array gives this wheel zero items, so it shows nothing until another adapter is
		// set on it.
		CustomArrayWheelAdapter<String> adapter2 = new CustomArrayWheelAdapter<String>(this, new String[0]);
		collegeWheel2.setViewAdapter(adapter2);
		sureButton = (Button) findViewById(R.id.sureButton);
		cancelButton = (Button) findViewById(R.id.cancelButton);
		sureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes without setting a result, so a caller waiting for one receives the
				// default cancelled code.
				finish();
			}
		});
	}
}
