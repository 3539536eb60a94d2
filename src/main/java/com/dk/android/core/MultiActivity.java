/*
 * Builds a home screen of two swipeable pages, each a grid of icon-and-label tiles that open scan
 * screens or switch tabs in MainActivity. onCreate measures the display and derives one row height
 * before initViews runs, because both grid adapters size every tile from that value. initViews
 * inflates the same page layout twice, attaches a different adapter and click listener to each
 * grid, and hands both pages to a ViewPager. The first page also shows count badges on three
 * tiles, and a page listener swaps the two indicator images as the user swipes.
 */
package com.dk.android.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
 * 首页的九宫格
 */
public class MultiActivity extends Activity {
	/**
	 * Dot images under the pager; onPageSelected marks exactly one of them as selected.
	 */
	private ImageView firstPageIndicator, secondPageIndicator;
	private ViewPager vp;
	/**
	 * Stays null until bindListener1 runs, so that call must come before the listener is attached
	 * to the grid.
	 */
	AdapterView.OnItemClickListener ocl_gridview = null;
	AdapterView.OnItemClickListener ocl_gridview2 = null;
	/**
	 * Reassigned every time GridAdapter1 builds tile 3, 4 or 5, so each holds the badge from the
	 * latest build of its tile.
	 */
	private BadgeView receivingbadge,sendingbadge,signingbadge;
	private float density;
	private int height;
	private int statusBarHeight;
	/**
	 * Pixel height of each grid tile, computed once in onCreate and read by both adapters.
	 */
	private int itemHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_multi);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		this.height = metric.heightPixels;
		this.density  = metric.density;
		this.statusBarHeight = getStatusBarHeight();
		// Removes 115 dp of other screen content and the status bar, then splits the rest into
		// three rows; for example 1920 px tall at density 3.0 with a 72 px status bar gives (1920
		// - 345 - 72) / 3 = 501 px.
		this.itemHeight =  (int)((this.height -115*this.density - this.statusBarHeight)/3.0);
		// Must run after itemHeight is set, since GridAdapter2 copies the height when it is
		// constructed.
		initViews();
	}

	/**
	 * Looks up the platform's status_bar_height dimension by name and converts it to pixels.
	 */
	public int getStatusBarHeight() { 
        int result = 0; 
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android"); 
        // getIdentifier returns 0 when the name is not found, so the height stays 0 and the row
        // calculation simply subtracts nothing.
        if (resourceId > 0) { 
            result = getResources().getDimensionPixelSize(resourceId); 
        } 
        return result; 

	} 

	public void initViews() {

		ImageView backImageButton = (ImageView) findViewById(R.id.backImageButton);
		// The home screen has nowhere to go back to, so the button is hidden but still takes up
		// its space.
		backImageButton.setVisibility(View.INVISIBLE);

		TextView title = (TextView) findViewById(R.id.title);
		title.setText("示例物流智能终端");
		vp = (ViewPager) findViewById(R.id.vp_core_multi_controller);

		firstPageIndicator = (ImageView) findViewById(R.id.iv_core_multi_1);
		secondPageIndicator = (ImageView) findViewById(R.id.iv_core_multi_2);
		LayoutInflater mInflater = LayoutInflater.from(this);
		View view1 = mInflater.inflate(R.layout.core_fragment1, null);
		// Both pages inflate the same layout, so each grid is found by the same id inside its own
		// view.
		View view2 = mInflater.inflate(R.layout.core_fragment1, null);
		GridView gv1 = (GridView) view1.findViewById(R.id.gv_core_fragment1_gridView);
		gv1.setAdapter(new GridAdapter1(this));
		// Creates ocl_gridview, which would still be null on the next line without this call.
		bindListener1();
		gv1.setOnItemClickListener(ocl_gridview);
		GridView gv2 = (GridView) view2.findViewById(R.id.gv_core_fragment1_gridView);
		gv2.setAdapter(new GridAdapter2(this,this.itemHeight));
		List<View> list = new ArrayList<View>();
		list.add(view1);
		list.add(view2);
		// The list order fixes the page order: index 0 is the first grid and index 1 the second,
		// matching the cases in PageChangeListener.
		vp.setAdapter(new ViewPagerAdapter(list));
		vp.setOnPageChangeListener(new PageChangeListener());

		bindListener2();
		gv2.setOnItemClickListener(ocl_gridview2);

	}

	/**
	 * Maps first-page positions to actions, either starting a scan or list activity or asking
	 * MainActivity to show tab 1, 2 or 4.
	 */
	public void bindListener1() {
		ocl_gridview = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getItem returns null and getItemId returns the position, so the position alone
				// identifies the tapped tile.
				switch (position) {
				case 0:{ // 收件扫描界面
					Intent intent = new Intent(MultiActivity.this, ReceivedScanActivity.class);
					startActivity(intent);
					break;
				}
				case 1:{ // 派件扫描界面
					Intent intent = new Intent(MultiActivity.this, SentScanActivity.class);
					startActivity(intent);
					break;
				}
				case 2:{ // 签收扫描界面
					Intent intent = new Intent(MultiActivity.this, SignScanActivity.class);
					startActivity(intent);
					break;
				}
			    case 3://待收快件	
			    	// The application context is passed here, not this activity.
			    	MainActivity.moveToSpecifiedTab(getApplicationContext(),1);
			    	break;
				case 4: // 待派快件
			    	MainActivity.moveToSpecifiedTab(getApplicationContext(),2);
			    	break;
			    case 5:
			    	// 待签收快件界面
					Intent intent5 = new Intent(MultiActivity.this, SigningListActivity.class);
					startActivity(intent5);
					break;
				case 8:// 设置
				{
					MainActivity.moveToSpecifiedTab(getApplicationContext(),4);
			    	break;
				}
				default:
					break;
				}
			}
		};
	}

	/**
	 * Supplies the nine first-page tiles; position 3, 4 or 5 also gets a badge showing a count
	 * read from its content URI.
	 */
	public class GridAdapter1 extends BaseAdapter {
		private Context mContext;
		/**
		 * Holds ten entries; getCount drops the last one, so only nine are shown.
		 */
		private Integer[] mThumbIds = {
			R.drawable.core_homepage_received_scan,
			R.drawable.core_homepage_sent_scan, 
			R.drawable.core_homepage_customer_sign,
			R.drawable.core_homepage_receving_express, 
			R.drawable.core_homepage_sending_express,
			R.drawable.core_homepage_signing_express, 
			R.drawable.core_homepage_resupply_express,
			R.drawable.core_homepage_performance, 
			R.drawable.core_homepage_setting,
			R.drawable.core_homepage_setting,
		};
		
		/**
		 * Nine labels, index-aligned with the first nine icons and with the click cases in
		 * bindListener1.
		 */
		private String[] mTextValues = {
			"收件扫描", "派件扫描", "签收扫描", "待收快件",
			"待派快件", "待签收快件", "待补单快件", "绩效", "设置"
		};

		public GridAdapter1(Context c) {
			mContext = c;
		}

		@Override
		public int getCount() {		
			// 10 icons minus 1 gives 9 tiles, which keeps every shown position within mTextValues.
			return mThumbIds.length - 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new tile is inflated on every call and convertView is not reused.
			View view = View.inflate(mContext, R.layout.core_grid_item, null);
			LinearLayout rl = (LinearLayout) view.findViewById(R.id.relaGrid);
			// Reads the activity's itemHeight at draw time, unlike GridAdapter2, which keeps its
			// own copy.
			AbsListView.LayoutParams paras = new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MultiActivity.this.itemHeight);
			rl.setLayoutParams(paras);
			ImageView image = (ImageView) rl.findViewById(R.id.chooseImage);
			TextView text = (TextView) rl.findViewById(R.id.chooseText);
			
			image.setImageResource(mThumbIds[position]);

			// Only positions 3, 4 and 5 carry a count badge; each is built on the item's image and
			// refreshed by a content observer on its own URI while that badge is on screen.
			switch (position) {
			case 3:			 
				receivingbadge = new BadgeView(MultiActivity.this, image);			
				Multi2Activity.observe(MultiActivity.this, receivingbadge, UriProvider.ReceivingColumns.CONTENT_URI);
				int receivingCount = MultiDataUtils.getExpressCount(MultiActivity.this, UriProvider.ReceivingColumns.CONTENT_URI);
				// A zero count leaves the badge hidden; any other count is shown as plain text on
				// the badge colour.
				if (receivingCount != 0) {				
					receivingbadge.setText(receivingCount + "");				
					receivingbadge.setBadgeBackgroundColor(getResources().getColor(R.color.core_homepage_badge_color));
					receivingbadge.show();
				}
				break;

			case 4:				
				sendingbadge = new BadgeView(MultiActivity.this, image);			
				Multi2Activity.observe(MultiActivity.this, sendingbadge, UriProvider.SendingColumns.CONTENT_URI);
				int sendingCount = MultiDataUtils
						.getExpressCount(MultiActivity.this, UriProvider.SendingColumns.CONTENT_URI);
				if (sendingCount != 0) {				
					sendingbadge.setText(sendingCount + "");				
					sendingbadge.setBadgeBackgroundColor(getResources().getColor(R.color.core_homepage_badge_color));
					sendingbadge.show();
				}
				break;

			case 5:
				
				signingbadge = new BadgeView(MultiActivity.this, image);			
				Multi2Activity.observe(MultiActivity.this, signingbadge, UriProvider.SigningColumns.CONTENT_URI);
				int signingCount = MultiDataUtils.getExpressCount(MultiActivity.this,UriProvider.SigningColumns.CONTENT_URI);
				if (signingCount != 0) {				
					signingbadge.setText(signingCount+ "");				
					signingbadge.setBadgeBackgroundColor(getResources().getColor(R.color.core_homepage_badge_color));
					signingbadge.show();
				}
				break;
			}
			// Labels are looked up by the same position as the icon, so both arrays must stay in
			// the same order.
			text.setText(mTextValues[position]);
			// Returns the inner LinearLayout, which carries the new grid layout params, instead of
			// the inflated root view.
			return rl;
		}

	}

	/**
	 * Maps second-page positions 0 to 5 onto six scan activities, one per tile, in the same order
	 * as GridAdapter2's labels.
	 */
	public void bindListener2() {
		ocl_gridview2 = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
				case 0: { // 发件扫描界面
					Intent intent = new Intent(MultiActivity.this, ForwardScanActivity.class);
					startActivity(intent);
					break;
				}
				case 1: { // 到件扫描界面
					Intent intent = new Intent(MultiActivity.this, ArrivalScanActivity.class);
					startActivity(intent);
					break;
				}
				case 2:
					{
						Intent intent = new Intent(MultiActivity.this, BackScanActivity.class);
						startActivity(intent);
						break;
					}
				
				case 3: { // 转件扫描			
					Intent intent = new Intent(MultiActivity.this, TurnScanActivity.class);
					startActivity(intent);
					break;
				}
				case 4: { // 问题件扫描
					Intent intent = new Intent(MultiActivity.this, IssueScanActivity.class);
					startActivity(intent);
					break;
				}
				
				case 5: { // 退件到件扫描
					Intent intent = new Intent(MultiActivity.this, GetbackScanActivity.class);
					startActivity(intent);
					break;
				}	
				}
			}
		};
	}

	/**
	 * Supplies the six second-page tiles; unlike GridAdapter1 it shows every icon and adds no
	 * badges.
	 */
	public class GridAdapter2 extends BaseAdapter {
		private Context mContext;
		/**
		 * Fixed at construction, so a later change to the activity's itemHeight does not reach
		 * this adapter.
		 */
		private int itemHeight;
		private Integer[] mThumbIds = { 
				R.drawable.core_homepage_forward_scan,
				R.drawable.core_homepage_arrival_scan, 
				R.drawable.core_homepage_customer_any,
				R.drawable.core_homepage_customer_any, 
				R.drawable.core_homepage_customer_any,
				R.drawable.core_homepage_customer_any,
		};
		private String[] mTextValues = {
			"发件扫描", "到件扫描", "退件扫描", "转件扫描", "问题件扫描", "退件到件扫描"
		};
		public GridAdapter2(Context c,int itemheight) {
			mContext = c;
			this.itemHeight = itemheight;
		}

		@Override
		public int getCount() {
			// Six icons and six labels, so each position from 0 to 5 indexes both arrays.
			return mThumbIds.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			View view = View.inflate(mContext, R.layout.core_grid_item, null);

			LinearLayout rl = (LinearLayout) view.findViewById(R.id.relaGrid);

			AbsListView.LayoutParams paras = new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.itemHeight);
			rl.setLayoutParams(paras);

			ImageView image = (ImageView) rl.findViewById(R.id.chooseImage);
			TextView text = (TextView) rl.findViewById(R.id.chooseText);		
			image.setImageResource(mThumbIds[position]);	
			text.setText(mTextValues [position]);
			return rl;
		}
	}

	/**
	 * Only page selection is handled; scroll progress and state changes are ignored.
	 */
	class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// The pager holds two pages, so positions 0 and 1 cover every case and one indicator
			// is always marked as selected.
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

	}
}
