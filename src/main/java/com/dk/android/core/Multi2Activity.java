/*
 * Builds a two-page home screen: a ViewPager whose first page is a grid of nine scan functions and
 * whose second is a grid of six express functions, with two indicator images tracking the selected
 * page. onCreate measures the display and derives one cell height before initViews builds both
 * grids, so the adapters size every cell from it. A tapped cell is routed by its position through
 * one of two click listeners, which either starts a scan or list activity or hands a tab index to
 * MainActivity. The first three cells of the second grid carry badges with counts from
 * MultiDataUtils, kept current by content observers that are registered only while each badge is
 * attached to a window.
 */
package com.dk.android.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dk.android.MultiDataUtils;
import com.dk.android.R;
import com.dk.android.UriProvider;
import com.dk.android.arrival.ArrivalScanActivity;
import com.dk.android.back.BackScanActivity;
import com.dk.android.customized.BadgeContentObserver;
import com.dk.android.customized.BadgeView;
import com.dk.android.forward.ForwardScanActivity;
import com.dk.android.getback.GetbackScanActivity;
import com.dk.android.received.ReceivedScanActivity;
import com.dk.android.sent.IssueScanActivity;
import com.dk.android.sent.SentScanActivity;
import com.dk.android.sign.SignScanActivity;
import com.dk.android.signing.SigningListActivity;
import com.dk.android.turn.TurnScanActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能终端首页，两页宫格：扫描功能与快件功能
 */
public class Multi2Activity extends Activity{
	
	/**
	 * Display density, display height in pixels and status bar height are read once in onCreate
	 * and used only to derive itemHeight.
	 */
	private float density;
	private int height;
	private int statusBarHeight;
	/**
	 * Pixel height of every grid cell on both pages; it must be set before initViews, because
	 * GridAdapter2 copies the value when it is constructed.
	 */
	private int itemHeight;
	/**
	 * Each badge field is replaced whenever GridAdapter2.getView builds the cell for its position,
	 * so it always refers to the most recently built badge.
	 */
	private BadgeView sendingbadge;//待派件
	private BadgeView receivingbadge;//待收件
	private BadgeView signingbadge;//待签收
	
	/**
	 * These stay null until bindListener1 and bindListener2 run, so each bind call must come
	 * before its grid's setOnItemClickListener.
	 */
	AdapterView.OnItemClickListener ocl_gridview = null;
	AdapterView.OnItemClickListener ocl_gridview2 = null;
	
	private ImageView firstPageIndicator;
	private ImageView secondPageIndicator;
	private ViewPager vp;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_multi);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		height = metric.heightPixels;
		density = metric.density;
		statusBarHeight = getStatusBarHeight();
		// Subtracts 115 density-scaled pixels and the status bar from the display height, then
		// splits the rest into three rows; for example, 1920 px at density 3 with a 72 px status
		// bar gives (1920 - 345 - 72) / 3 = 501.
		itemHeight = (int) ((height - 115 * density - statusBarHeight) / 3.0);
		initViews();
	}
	
	/**
	 * Registers the badge's observer while the badge is on screen. The grid also calls getView for
	 * cells it only measures, whose badges are never shown and so never observe. MultiActivity's
	 * grid uses it too.
	 */
	static void observe(final Activity activity, BadgeView badge, final Uri uri) {
		// One observer per badge, shared by both callbacks, so the instance that is unregistered
		// is the same one that was registered.
		final BadgeContentObserver observer = new BadgeContentObserver(new Handler(), activity, uri, badge);
		badge.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				// Passing true also delivers changes to URIs beneath uri, not only to uri itself.
				activity.getContentResolver().registerContentObserver(uri, true, observer);
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				// Pairs with the registration above, so a badge that leaves the window stops
				// receiving updates.
				activity.getContentResolver().unregisterContentObserver(observer);
			}
		});
	}

	public int getStatusBarHeight() {
	    int result = 0;
	    // getIdentifier returns 0 when the platform has no such dimension, so the result stays 0
	    // and the cell height then subtracts nothing for the status bar.
	    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
	    if (resourceId > 0) {
	        result = getResources().getDimensionPixelSize(resourceId);
	    }
	    return result;
	}
	
	@SuppressLint("InflateParams") public void initViews(){
		ImageView backImageButton = (ImageView) findViewById(R.id.backImageButton);
		backImageButton.setVisibility(View.INVISIBLE);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("示例快递智能终端");
		vp = (ViewPager) findViewById(R.id.vp_core_multi_controller);
		firstPageIndicator = (ImageView) findViewById(R.id.iv_core_multi_1);
		secondPageIndicator = (ImageView) findViewById(R.id.iv_core_multi_2);
		LayoutInflater mInflater = LayoutInflater.from(this);
		// Both pages inflate the same layout and differ only in the adapter and listener given to
		// their grid; the list order below makes fragment1 page 0 and fragment2 page 1, matching
		// PageChangeListener's cases.
		View fragment1 = mInflater.inflate(R.layout.core_fragment1, null);
		View fragment2 = mInflater.inflate(R.layout.core_fragment1, null);
		GridView gridView1 = (GridView) fragment1.findViewById(R.id.gv_core_fragment1_gridView);
		gridView1.setAdapter(new GridAdapter1(this));
		// Must run before the next line; otherwise ocl_gridview is still null when it is set on
		// the first grid.
		bindListener1();
		gridView1.setOnItemClickListener(ocl_gridview);
		GridView gridView2 = (GridView) fragment2.findViewById(R.id.gv_core_fragment1_gridView);
		gridView2.setAdapter(new GridAdapter2(this, itemHeight));
		List<View> list = new ArrayList<View>();
		list.add(fragment1);
		list.add(fragment2);
		vp.setAdapter(new ViewPagerAdapter(list));
		vp.setOnPageChangeListener(new PageChangeListener());
		// Same ordering rule as bindListener1: ocl_gridview2 is created here, just before
		// gridView2 receives it.
		bindListener2();
		gridView2.setOnItemClickListener(ocl_gridview2);
	}
	
	public void bindListener1(){
		ocl_gridview = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent;
				// Positions follow GridAdapter1's arrays, index 0 being the first icon and label
				// through index 8; any other position starts nothing.
				switch (position) {
				case 0:
					// 点击收件扫描
					intent = new Intent(Multi2Activity.this,ReceivedScanActivity.class);
					startActivity(intent);
					break;
				case 1:
					// 点击发件扫描
					intent = new Intent(Multi2Activity.this,ForwardScanActivity.class);
					startActivity(intent);
					break;
				case 2:
					// 点击到件扫描
					intent = new Intent(Multi2Activity.this,ArrivalScanActivity.class);
					startActivity(intent);
					break;
				case 3:
					// 点击派件扫描
					intent = new Intent(Multi2Activity.this, SentScanActivity.class);
					startActivity(intent);
					break;
				case 4:
					// 点击签收扫描
					intent = new Intent(Multi2Activity.this, SignScanActivity.class);
					startActivity(intent);
					break;
				case 5:
					// 点击转件扫描
					intent = new Intent(Multi2Activity.this,TurnScanActivity.class);
					startActivity(intent);
					break;
				case 6:
					// 点击问题件扫描
					intent = new Intent(Multi2Activity.this, IssueScanActivity.class);
					startActivity(intent);
					break;
				case 7:
					// 点击退件扫描
					intent = new Intent(Multi2Activity.this, BackScanActivity.class);
					startActivity(intent);
					break;
				case 8:
					// 点击退件到件扫描
					intent = new Intent(Multi2Activity.this, GetbackScanActivity.class);
					startActivity(intent);
					break;
				default:
					break;
				}
			}
		};
	}
	
	public void bindListener2(){
	ocl_gridview2 = new AdapterView.OnItemClickListener() {
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent ;
		// Positions follow GridAdapter2's arrays: cells 0, 1 and 5 switch a MainActivity tab by
		// index, cell 2 opens the signing list, and cells 3 and 4 fall to default and start
		// nothing.
		switch (position) {
		case 0:
			// Only the application context and the tab index (1, 2 or 4 below) are passed; this
			// activity itself is not handed over.
			MainActivity.moveToSpecifiedTab(getApplicationContext(), 1);
			break;
		case 1:
			MainActivity.moveToSpecifiedTab(getApplicationContext(), 2);
			break;
		case 2:
			// 点击待签收快递
			intent = new Intent(Multi2Activity.this, SigningListActivity.class);
			startActivity(intent);
			break;
		case 5:
			// 点击设置
			MainActivity.moveToSpecifiedTab(getApplicationContext(), 4);
			break;
		default:
			break;
		}
	}
	};
	}
	
	/**
	 * Supplies the nine scan cells; getCount is the length of mThumbIds, and mTextValues must keep
	 * the same length because getView indexes both arrays with the same position.
	 */
	public class GridAdapter1 extends BaseAdapter {
		private Context mContext;
		public GridAdapter1(Context c) {
		mContext = c;}
		public int getCount() {
		return mThumbIds.length;}
		// 在getView方法中设置布局文件及其内部控件的属性
		@SuppressLint("InflateParams") public View getView(int position, View convertView, ViewGroup parent) {
			//初始化布局
			View layout = View.inflate(mContext, R.layout.core_grid_item, null);
			LinearLayout rl = (LinearLayout) layout.findViewById(R.id.relaGrid);
			// Each call inflates a new cell, sized to the full column width and the outer
			// itemHeight, so three rows fill the space that height was computed for.
			rl.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, itemHeight));
			ImageView image = (ImageView) rl.findViewById(R.id.chooseImage);
			TextView text = (TextView) rl.findViewById(R.id.chooseText);
			image.setImageResource(this.mThumbIds[position]);
			text.setText(this.mTextValues[position]);
			return rl;}
			public Object getItem(int position) {return null;}
			public long getItemId(int position) {return position;}
			private Integer[] mThumbIds = {
				R.drawable.core_homepage_received_scan,
				R.drawable.core_homepage_forward_scan,
				R.drawable.core_homepage_arrival_scan,
				R.drawable.core_homepage_sent_scan,
				R.drawable.core_homepage_customer_sign,
				R.drawable.core_homepage_customer_any,
				R.drawable.core_homepage_customer_any,
				R.drawable.core_homepage_customer_any,
				R.drawable.core_homepage_customer_any};
			private String[] mTextValues = {
				"收件扫描", 
				"发件扫描",
				"到收扫描",
				"派件扫描", 
				"签收扫描", 
				"转件扫描",
				"问题件扫描", 
				"退件扫描", 
				"退件到件扫描"};
	}

	/**
	 * Supplies the six express cells, using its own copy of the cell height passed in by
	 * initViews; as in GridAdapter1, its two arrays must have equal length.
	 */
	public class GridAdapter2 extends BaseAdapter {
		private Context mContext;
		private int itemHeight;
		public GridAdapter2(Context c, int itemHeight) {
			mContext = c;
			this.itemHeight = itemHeight;
		}
		public int getCount() {
		return mThumbIds.length;}
		// 在getView方法中设置布局文件及其内部控件的属性
		@SuppressLint("InflateParams") public View getView(int position, View convertView, ViewGroup parent) {
			//初始化布局
			View layout = View.inflate(mContext, R.layout.core_grid_item, null);
			LinearLayout rl = (LinearLayout) layout.findViewById(R.id.relaGrid);
			rl.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, itemHeight));
			ImageView image = (ImageView) rl.findViewById(R.id.chooseImage);
			TextView text = (TextView) rl.findViewById(R.id.chooseText);
			image.setImageResource(this.mThumbIds[position]);
			switch (position) {
			case 0:
				// The field holds the badge from the most recent getView call for this position.
				// The observer set up next updates that same badge when the receiving data
				// changes while it is on screen.
				receivingbadge = new BadgeView(Multi2Activity.this, image);
				observe(Multi2Activity.this, receivingbadge, UriProvider.ReceivingColumns.CONTENT_URI);
				//获取待收件数量
				int receivingCount = MultiDataUtils.getExpressCount(Multi2Activity.this,UriProvider.ReceivingColumns.CONTENT_URI);
				// A zero count leaves show() uncalled, so the badge is attached and observed but
				// not displayed; a count of 7 sets the badge text to "7".
				if(receivingCount != 0){
					receivingbadge.setText(receivingCount + "");
					receivingbadge.setBadgeBackgroundColor(getResources().getColor(R.color.core_homepage_badge_color));
					receivingbadge.show();
				}
				break;
			case 1:
				// Same steps as position 0, applied to the sending data: a new badge, its
				// observer, then the current count.
				sendingbadge = new BadgeView(Multi2Activity.this, image);
				observe(Multi2Activity.this, sendingbadge, UriProvider.SendingColumns.CONTENT_URI);
				//获取待派件数量
				int sendingCount = MultiDataUtils.getExpressCount(Multi2Activity.this,UriProvider.SendingColumns.CONTENT_URI);
				if(sendingCount != 0){
					sendingbadge.setText(sendingCount + "");
					sendingbadge.setBadgeBackgroundColor(getResources().getColor(R.color.core_homepage_badge_color));
					sendingbadge.show();
				}
				break;
			case 2:
				// Same steps again, applied to the signing data.
				signingbadge = new BadgeView(Multi2Activity.this, image);
				//注册一个内容观察者观察待签收数据是否发生变化
				observe(Multi2Activity.this, signingbadge, UriProvider.SigningColumns.CONTENT_URI);
				//获取未签收快递数量
				int signingCount = MultiDataUtils.getExpressCount(Multi2Activity.this,UriProvider.SigningColumns.CONTENT_URI);
				if(signingCount != 0){
					signingbadge.setText(signingCount + "");
					signingbadge.setBadgeBackgroundColor(getResources().getColor(R.color.core_homepage_badge_color));
					signingbadge.show();
				}
				break;
			default:
				break;
			}
			// The label is set for every position, including those without a badge.
			text.setText(this.mTextValues[position]);
			return rl;
		}
		public Object getItem(int position) {return null;}
		public long getItemId(int position) {return position;}
		private Integer[] mThumbIds = {
			R.drawable.core_homepage_receving_express,
			R.drawable.core_homepage_sending_express,
			R.drawable.core_homepage_signing_express,
			R.drawable.core_homepage_resupply_express,
			R.drawable.core_homepage_performance,
			R.drawable.core_homepage_setting};
		private String[] mTextValues = {
			"待收快件", 
			"待派快件",
			"待签收快件",
			"待补单快件",
			"绩效", 
			"设置"};
	}
	
	/**
	 * Keeps the two indicator images in step with the pager: the selected page gets
	 * core_multi_selected and the other page gets core_multi_unselected; a position beyond 1
	 * changes neither image.
	 */
	class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			switch (position) {
			case 0:
				firstPageIndicator.setImageResource(R.drawable.core_multi_selected);
				secondPageIndicator.setImageResource(R.drawable.core_multi_unselected);
				break;
			case 1:
				secondPageIndicator.setImageResource(R.drawable.core_multi_selected);
				firstPageIndicator.setImageResource(R.drawable.core_multi_unselected);
				break;
			}
		}
		/**
		 * Scroll progress and scroll state are not needed here; only the final selected page
		 * drives the indicators.
		 */
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

		public void onPageScrollStateChanged(int state) {}

	}
}
