/*
 * Builds a home screen of image tiles and wires each tile to an action. initView looks up every
 * tile, gives it a ViewTouchListener, and puts a badge on the receiving tile; onCreate then
 * attaches the click handlers, so initView has to run first or the image fields are still null.
 * Three tiles start scan activities with plain intents. The receiving tile does not start an
 * activity: it reaches into the window of the hosting ActivityGroup, highlights that host's
 * receiving tab and flips the host's ViewFlipper to page 1.
 */
package com.dk.android.core;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dk.android.R;
import com.dk.android.customized.BadgeView;
import com.dk.android.customized.ViewTouchListener;
import com.dk.android.received.ReceivedScanActivity;
import com.dk.android.sent.SentScanActivity;
import com.dk.android.sign.SignScanActivity;

/**
 * 首页Activity
 * 
 */
public class HomepageActivity extends Activity {

	/**
	 * Filled only by initView; onCreate dereferences them right after that call when it sets the
	 * click listeners.
	 */
	private ImageView receivedScanImage;
	private ImageView sentScanImage;
	private ImageView customerSignImage;
	private ImageView receivingExpressImage;
	private ImageView sendingExpressImage;
	/**
	 * These five tab layouts belong to the parent's window, not to core_homepage; they stay null
	 * until the receiving tile is clicked and its handler looks them up.
	 */
	private LinearLayout homepageLayout;
	private LinearLayout receivingLayout;
	private LinearLayout sendingLayout;
	private LinearLayout noticeLayout;
	private LinearLayout moreLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_homepage);
		initView();
		// Runs after the content view is set, so the slide-in-from-right pair applies to this
		// activity's entrance.
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		
		//已接快件扫描
		receivedScanImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomepageActivity.this,
						ReceivedScanActivity.class);
				startActivity(intent);
			}
		});
		
		//已发快件扫描
		sentScanImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomepageActivity.this,
						SentScanActivity.class);
				startActivity(intent);
			}
		});
		
		//客户签收
		customerSignImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomepageActivity.this,
						SignScanActivity.class);
				startActivity(intent);
			}
		});
		
		//待接快件
		receivingExpressImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Precondition: the parent must be an ActivityGroup whose window holds the flipper
				// and the five tab layouts. A non-ActivityGroup parent throws ClassCastException;
				// a null parent throws NullPointerException at getWindow().
				ViewFlipper vf = (ViewFlipper) ((ActivityGroup) getParent())
						.getWindow().findViewById(R.id.fliper);
				
				homepageLayout = (LinearLayout) ((ActivityGroup) getParent())
						.getWindow()
						.findViewById(R.id.core_main_homepage_layout);
				receivingLayout = (LinearLayout) ((ActivityGroup) getParent())
						.getWindow().findViewById(
								R.id.core_main_receiving_layout);
				sendingLayout = (LinearLayout) ((ActivityGroup) getParent())
						.getWindow()
						.findViewById(R.id.core_main_sending_layout);
				noticeLayout = (LinearLayout) ((ActivityGroup) getParent())
						.getWindow().findViewById(R.id.core_main_notice_layout);
				moreLayout = (LinearLayout) ((ActivityGroup) getParent())
						.getWindow().findViewById(R.id.core_main_more_layout);
				// The tab bar is repainted before the page changes, so the highlighted tab matches
				// the page that slides in.
				changeBackground(receivingLayout);
				vf.setInAnimation(HomepageActivity.this.getApplicationContext(),
						R.anim.push_left_in);
				vf.setOutAnimation(
						HomepageActivity.this.getApplicationContext(),
						R.anim.push_left_out);
				// Index 1 is the page the host added second; in MainActivity that is the
				// ExpressListActivity page, the same index its receiving tab uses.
				vf.setDisplayedChild(1);
			}
		});
		
		//发货
		sendingExpressImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
	}

	/**
	 * Clears all five tab backgrounds to transparent, then paints only the selected one, so
	 * exactly one tab ends up highlighted. Every field must already be set by the lookups in the
	 * receiving click handler, or this throws NullPointerException.
	 */
	private void changeBackground(LinearLayout selectedLayout) {
		homepageLayout.setBackgroundResource(R.color.transparent);

		receivingLayout.setBackgroundResource(R.color.transparent);

		sendingLayout.setBackgroundResource(R.color.transparent);

		noticeLayout.setBackgroundResource(R.color.transparent);

		moreLayout.setBackgroundResource(R.color.transparent);
		selectedLayout.setBackgroundResource(R.color.core_main_menu_seletor);
	}

	private void initView() {
		// INVISIBLE hides the back button but keeps its space in the title bar, unlike GONE.
		ImageView backImageView = (ImageView) findViewById(R.id.backImageButton);
		backImageView.setVisibility(ImageView.INVISIBLE);

		TextView titleTextView = (TextView) findViewById(R.id.title);
		titleTextView.setText("示例物流智能终端");
		
		receivedScanImage = (ImageView) findViewById(R.id.core_homepage_received_scan);
		// Each tile's touch listener is given the tile itself, so any touch feedback it applies
		// lands on that view.
		receivedScanImage
				.setOnTouchListener(new ViewTouchListener(getApplicationContext(), receivedScanImage));
		
		sentScanImage = (ImageView) findViewById(R.id.core_homepage_sent_scan);
		sentScanImage
				.setOnTouchListener(new ViewTouchListener(getApplicationContext(), sentScanImage));
		
		customerSignImage = (ImageView) findViewById(R.id.core_homepage_customer_sign);
		customerSignImage
				.setOnTouchListener(new ViewTouchListener(getApplicationContext(), customerSignImage));
		
		receivingExpressImage = (ImageView) findViewById(R.id.core_homepage_receiving_express);
		receivingExpressImage
				.setOnTouchListener(new ViewTouchListener(getApplicationContext(), receivingExpressImage));

		// The badge text is the fixed string "1", not a count read from data.
		BadgeView badge = new BadgeView(this, receivingExpressImage);
		badge.setText("1");
		badge.setBadgeBackgroundColor(getResources().getColor(
				R.color.core_homepage_badge_color));
		badge.show();

		sendingExpressImage = (ImageView) findViewById(R.id.core_homepage_sending_express);
		sendingExpressImage
				.setOnTouchListener(new ViewTouchListener(getApplicationContext(), sendingExpressImage));
	}
}
