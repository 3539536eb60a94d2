package com.dk.android.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dk.android.R;
import com.dk.tools.MyToast;

/**
 * The feedback page. The backend has no feedback address, so sending only thanks the user and
 * closes the page.
 */
public class FeedbackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_feedback);
		// Back closes the page without keeping what was typed.
		findViewById(R.id.backImageButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.title)).setText("意见反馈");
		findViewById(R.id.b_feedback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing is sent: whatever was entered is dropped when the page closes.
				MyToast.makeText(FeedbackActivity.this, "感谢您的反馈！", Toast.LENGTH_SHORT);
				finish();
			}
		});
	}
}
