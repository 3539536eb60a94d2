/*
 * Hosts five child activities as pages of one ViewFlipper, with a five-tab bar and a sliding
 * drawer. onCreate inflates the layout, caches views (mostly in static fields) through initView
 * and stores itself in instance. It then shows receiving and sending counts as badges and starts
 * each child through the LocalActivityManager, adding its decor view at flipper index 0 to 4. Tab
 * clicks, and any outside callers, go through the static moveToSpecifiedTab, which picks a slide
 * direction, repaints the tab bar via changeBackground and switches the page. Two content
 * observers keep the badges current and are unregistered in onDestroy.
 */
package com.dk.android.core;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.ViewFlipper;

import com.dk.android.MultiDataUtils;
import com.dk.android.R;
import com.dk.android.UriProvider;
import com.dk.android.customized.BadgeContentObserver;
import com.dk.android.customized.BadgeView;
import com.dk.android.customized.DKSlidingDrawer;
import com.dk.android.message.ShowActivity;
import com.dk.android.receiving.ExpressListActivity;
import com.dk.android.sending.SendingListActivity;
import com.dk.android.setting.PageActivity;

public class MainActivity extends ActivityGroup implements View.OnTouchListener {

	/**
	 * Set during onCreate so other classes can reach the running group; null before that.
	 */
	public static MainActivity instance = null;
	private LocalActivityManager localActivityManager;
	/**
	 * These views are static so the static moveToSpecifiedTab and changeBackground can use them.
	 * Any call to those methods before onCreate has filled them throws NullPointerException.
	 */
	private static ViewFlipper viewFlipper;
	private DKSlidingDrawer slidingDrawer;
	private ImageView handleImage;
	private Animation animationUp;

	private static ImageView homepageImage;
	private static ImageView receivingImage;
	private static ImageView sendingImage;
	private static ImageView noticeImage;
	private static ImageView moreImage;

	private static LinearLayout homepageLayout;
	private static LinearLayout receivingLayout;
	private static LinearLayout sendingLayout;
	private static LinearLayout noticeLayout;
	private static LinearLayout moreLayout;

	/**
	 * Must run after setContentView, because findViewById returns null before that. It also has to
	 * come before the badges are built, since they attach to receivingLayout and sendingLayout.
	 */
	private void initView() {
		slidingDrawer = (DKSlidingDrawer) findViewById(R.id.core_main_slidingdrawer);
		handleImage = (ImageView) findViewById(R.id.handle);
		animationUp = AnimationUtils.loadAnimation(this,
				R.anim.layout_up_animation);

		homepageLayout = (LinearLayout) findViewById(R.id.core_main_homepage_layout);
		receivingLayout = (LinearLayout) findViewById(R.id.core_main_receiving_layout);
		sendingLayout = (LinearLayout) findViewById(R.id.core_main_sending_layout);
		noticeLayout = (LinearLayout) findViewById(R.id.core_main_notice_layout);
		moreLayout = (LinearLayout) findViewById(R.id.core_main_more_layout);

		homepageImage = (ImageView) findViewById(R.id.core_main_homepage);
		receivingImage = (ImageView) findViewById(R.id.core_main_receiving);
		sendingImage = (ImageView) findViewById(R.id.core_main_sending);
		noticeImage = (ImageView) findViewById(R.id.core_main_notice);
		moreImage = (ImageView) findViewById(R.id.core_main_more);
	}

	/**
	 * The observers are kept in fields so onDestroy can unregister the same instances that
	 * onCreate registered.
	 */
	private BadgeView rBadge;
	private BadgeView sBadge;
	private BadgeContentObserver rObserver;
	private BadgeContentObserver sObserver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_main);
		initView();
		instance = this;

		rBadge = new BadgeView(this, receivingLayout);
		sBadge = new BadgeView(this, sendingLayout);

		// A count of 0 leaves the badge unshown; a count of 3 shows "3". Appending "" turns the
		// int into the String the badge needs.
		int receivingCount = MultiDataUtils.getExpressCount(this,
				UriProvider.ReceivingColumns.CONTENT_URI);
		if (receivingCount != 0) {
			rBadge.setText(receivingCount + "");
			rBadge.setBadgeBackgroundColor(getResources().getColor(
					R.color.core_homepage_badge_color));
			rBadge.show();
		}

		int sendingCount = MultiDataUtils.getExpressCount(this,
				UriProvider.SendingColumns.CONTENT_URI);
		if (sendingCount != 0) {
			sBadge.setText(sendingCount + "");
			sBadge.setBadgeBackgroundColor(getResources().getColor(
					R.color.core_homepage_badge_color));
			sBadge.show();
		}

		// The slide-left pair set here is what the flipper uses until moveToSpecifiedTab sets a
		// pair of its own.
		viewFlipper = (ViewFlipper) findViewById(R.id.fliper);
		viewFlipper.setInAnimation(getApplicationContext(),
				R.anim.push_left_in);
		viewFlipper.setOutAnimation(getApplicationContext(),
				R.anim.push_left_out);
		viewFlipper.setDisplayedChild(0);

		// Each child is started under a distinct id, and the index given to addView fixes the page
		// order. Those indices (0 home, 1 receiving, 2 sending, 3 notice, 4 more) are the tab
		// numbers used by moveToSpecifiedTab and by HomepageActivity's setDisplayedChild(1).
		localActivityManager = getLocalActivityManager();

		// 首页
		Intent menu0 = new Intent(this, Multi2Activity.class);// 活动
		Window window0 = localActivityManager.startActivity("homepage", menu0);
		viewFlipper.addView(window0.getDecorView(), 0);

		// 待领快件
		Intent menu1 = new Intent(this, ExpressListActivity.class);// 活动
		Window window1 = localActivityManager.startActivity("receiving", menu1);
		viewFlipper.addView(window1.getDecorView(), 1);

		// 发货管理
		Intent menu2 = new Intent(this, SendingListActivity.class);// 活动
		Window window2 = localActivityManager.startActivity("sending", menu2);
		viewFlipper.addView(window2.getDecorView(), 2);

		// 公告
		Intent menu3 = new Intent(this, ShowActivity.class);// 活动
		Window window3 = localActivityManager.startActivity("notice", menu3);
		viewFlipper.addView(window3.getDecorView(), 3);

		// 更多
		Intent menu4 = new Intent(this, PageActivity.class);// 活动
		Window window4 = localActivityManager.startActivity("more", menu4);
		viewFlipper.addView(window4.getDecorView(), 4);

		// onTouch always returns false, so this listener never consumes events.
		// setLongClickable(true) makes the flipper take the down event itself, so later events of
		// the same gesture keep reaching the listener.
		viewFlipper.setOnTouchListener(this);
		viewFlipper.setLongClickable(true);
		bindListener();

		// The handle icon swaps between the open and close images to match the drawer's state.
		slidingDrawer
				.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
					@Override
					public void onDrawerClosed() {
						handleImage
								.setImageResource(R.drawable.core_main_handle_open);
					}
				});
		slidingDrawer
				.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
					@Override
					public void onDrawerOpened() {
						handleImage
								.setImageResource(R.drawable.core_main_handle_close);
					}
				});
		slidingDrawer
				.setOnDrawerScrollListener(new SlidingDrawer.OnDrawerScrollListener() {
					@Override
					public void onScrollEnded() {
					}

					@Override
					public void onScrollStarted() {
						// The up animation restarts on the whole drawer each time a drag or fling
						// begins.
						slidingDrawer.startAnimation(animationUp);
					}
				});
		// Each observer gets its own URI and badge. Registering with notifyForDescendants set to
		// true means a change at any URI under the content URI also triggers it. The Handler is
		// created on the UI thread, so the badge updates run there.
		rObserver = new BadgeContentObserver(new Handler(),
				getApplicationContext(),
				UriProvider.ReceivingColumns.CONTENT_URI, rBadge);
		getContentResolver().registerContentObserver(
				UriProvider.ReceivingColumns.CONTENT_URI,
				true,
				rObserver);
		sObserver = new BadgeContentObserver(new Handler(),
				getApplicationContext(),
				UriProvider.SendingColumns.CONTENT_URI, sBadge);
		getContentResolver().registerContentObserver(
				UriProvider.SendingColumns.CONTENT_URI,
				true,
				sObserver);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the two registrations in onCreate, so the resolver stops calling back into
		// this activity's badges once it is destroyed.
		getContentResolver().unregisterContentObserver(rObserver);
		getContentResolver().unregisterContentObserver(sObserver);
	}

	/**
	 * Each tab maps to the flipper index it was added at in onCreate. Changing either order
	 * without the other sends the tab to the wrong page.
	 */
	public void bindListener() {
		homepageLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				moveToSpecifiedTab(MainActivity.this.getApplicationContext(), 0);
			}
		});

		receivingLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				moveToSpecifiedTab(MainActivity.this.getApplicationContext(), 1);
			}
		});

		sendingLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				moveToSpecifiedTab(MainActivity.this.getApplicationContext(), 2);
			}
		});

		noticeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				moveToSpecifiedTab(MainActivity.this.getApplicationContext(), 3);
			}
		});

		moreLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				moveToSpecifiedTab(MainActivity.this.getApplicationContext(), 4);
			}
		});
	}

	/**
	 * First resets every tab background and icon to the unselected look, then highlights ll and
	 * sets the clicked icon chosen by num. ll and num are independent: with a num outside 0 to 4,
	 * ll is still highlighted but every icon stays unselected.
	 */
	public static void changeBackground(LinearLayout ll, int num) {
		homepageLayout.setBackgroundResource(R.color.transparent);
		receivingLayout.setBackgroundResource(R.color.transparent);
		sendingLayout.setBackgroundResource(R.color.transparent);
		noticeLayout.setBackgroundResource(R.color.transparent);
		moreLayout.setBackgroundResource(R.color.transparent);
		ll.setBackgroundResource(R.drawable.common_menu_selector);

		homepageImage
				.setImageResource(R.drawable.core_main_homepage_transparent);
		receivingImage
				.setImageResource(R.drawable.core_main_receiving_transparent);
		sendingImage.setImageResource(R.drawable.core_main_sending_transparent);
		noticeImage.setImageResource(R.drawable.core_main_notice_transparent);
		moreImage.setImageResource(R.drawable.core_main_more_transparent);

		switch (num) {
		case 0:
			homepageImage
					.setImageResource(R.drawable.core_main_homepage_transparent_click);
			break;
		case 1:
			receivingImage
					.setImageResource(R.drawable.core_main_receiving_transparent_click);
			break;
		case 2:
			sendingImage
					.setImageResource(R.drawable.core_main_sending_transparent_click);
			break;
		case 3:
			noticeImage
					.setImageResource(R.drawable.core_main_notice_transparent_click);
			break;
		case 4:
			moreImage
					.setImageResource(R.drawable.core_main_more_transparent_click);
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false hands each event on to the flipper's own touch handling, so nothing here
		// switches pages on a swipe.
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key without calling super, so the default Activity key handling
		// never runs from this method.
		return false;
	}

	public static void moveToSpecifiedTab(Context context, int tabNumber) {
		// Example: with page 1 showing, tab 3 gives 1 < 3, so the new page slides in from the
		// right; tab 0 gives 1 > 0, so it slides in from the left.
		int childId = MainActivity.viewFlipper.getDisplayedChild();
		// Re-selecting the current tab returns at once, without repainting the tab bar or playing
		// an animation.
		if (childId == tabNumber)
			return;
		if (childId < tabNumber) {
			viewFlipper.setInAnimation(context, R.anim.push_left_in);
			viewFlipper.setOutAnimation(context, R.anim.push_left_out);
		} else {
			viewFlipper.setInAnimation(context, R.anim.push_right_in);
			viewFlipper.setOutAnimation(context, R.anim.push_right_out);
		}
		// A tabNumber outside 0 to 4 only changes the stored animations; the tab bar and the page
		// stay as they are.
		switch (tabNumber) {
		case 0:
			changeBackground(homepageLayout, 0);
			viewFlipper.setDisplayedChild(0);
			break;
		case 1:
			changeBackground(receivingLayout, 1);
			viewFlipper.setDisplayedChild(1);
			break;
		case 2:
			changeBackground(sendingLayout, 2);
			viewFlipper.setDisplayedChild(2);
			break;
		case 3:
			changeBackground(noticeLayout, 3);
			viewFlipper.setDisplayedChild(3);
			break;
		case 4:
			changeBackground(moreLayout, 4);
			viewFlipper.setDisplayedChild(4);
			break;
		}
	}
}
