/*
 * Shows one notice in full, taking the MessageInfo stored in AppContext under "message" by
 * ShowActivity's row click handlers and filling the sender, time, title and content views from it.
 * The sender line joins the user and organisation names with @, and the back image simply finishes
 * the activity.
 */
package com.dk.android.message;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.android.R;
import com.dk.android.service.AppContext;

/**
 * 通知详细页面activity
 * 
 */
public class ItemDetialsActivity extends Activity {

	private TextView fromText;

	private TextView timeText;

	private TextView titleText;

	private TextView contentText;

	private AppContext appContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_item_details);
		// Must run before the reads below, since it assigns the four text views and appContext;
		// without it they are still null.
		initView();
		// 获取传递过来的值并显示在视图上
		MessageInfo info = (MessageInfo) appContext.getBusinessData("message");
		// A null user name shows as the text "null".
		fromText.setText(info.getSendUserName() + "@" + info.getSendOrgName());
		timeText.setText(info.getCreatedDate());
		titleText.setText(info.getTitle());
		contentText.setText(info.getContent());
	}

	/** 视图初始化 */
	private void initView() {
		ImageView homeButton = (ImageView) findViewById(R.id.backImageButton);
		homeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView titleTxt = (TextView) findViewById(R.id.title);
		titleTxt.setText("通告正文");
		fromText = (TextView) findViewById(R.id.from);
		timeText = (TextView) findViewById(R.id.time);
		titleText = (TextView) findViewById(R.id.titleText);
		contentText = (TextView) findViewById(R.id.content);
		appContext = AppContext.getInstance();
	}

}
