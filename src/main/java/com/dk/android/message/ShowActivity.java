/*
 * Shows a two-page notice centre: a ViewPager holds a common list and a private list, each a
 * PullDownView list backed by a list of string maps and a MessageAdapter. onCreate builds the
 * views, then setGrid inflates both pages and hands them to the pager, then a background task
 * fetches common messages through AppController and appends them as maps to commonData. Tapping a
 * row rebuilds a MessageInfo from its map, stores it in AppContext under "message" and opens
 * ItemDetialsActivity, which reads it back. Tab labels and pager position are kept in step through
 * setCurPage.
 */
package com.dk.android.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dk.android.R;
import com.dk.android.core.MainActivity;
import com.dk.android.customized.ErrorOperator;
import com.dk.android.customized.NetworkErrorHandler;
import com.dk.android.customized.PullDownView;
import com.dk.android.pojo.PhoneMsgVO;
import com.dk.android.service.AppContext;
import com.dk.android.service.AppController;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 应用启动界面（消息中心) */
public class ShowActivity extends Activity {

	/** ViewPager对象 */
	private ViewPager vp;
	/** 通用通告对象 */
	private TextView commonText;
	/** 私有通告对象 */
	private TextView privateText;
	/** 通用通告下面的黄颜色背景 */
	private View commonTab;
	/** 私有通告下面的背景 */
	private View privateTab;
	/** 滑动控件组 */
	private List<View> list;
	/** 当前图片对象 */
	private ImageView imgCur;
	/** listview对象 */
	private ListView commonLv;
	/** 下拉更新对象 */
	private PullDownView commonView;
	/** 通用通告适配器 */
	private MessageAdapter commonAdapter;
	/** 私有通告listview */
	private ListView privateLv;
	/** 私有通告下拉控件 */
	private PullDownView privateView;
	/** 私有通告适配器 */
	private MessageAdapter privateAdapter;

	private AppContext appContext;

	private AppController appController;

	private NetworkErrorHandler networkErrorHandler;
	/** 表格 */
	private GridView gridView;
	/** 通用通告数据源 */
	private List<Map<String, String>> commonData;
	/** 私有通告数据源 */
	private List<Map<String, String>> privateData;

	/** 表格点击事件的判断标示 */
	private int gridID = -1;

	private LinearLayout layoutBottom;

	public AdapterView.OnItemClickListener gridListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, final View view,
				int position, long id) {

		}
	};

	private SimpleDateFormat sdf;
	private static final int COUNT = 5;
	private static final float PAGE_SIZE = 12;
	/**
	 * Keys of each row map; onPostExecute writes these four keys, and getView and the row click
	 * handlers read them back.
	 */
	private static final String TITLE = "title";
	private static final String TIME = "time";
	private static final String CONTENT = "content";
	private static final String FROM = "from";
	private int PageCurrent;
	private int PageCount;
	/**
	 * Shared by both MessageAdapter instances; getView reassigns it from the row's tag on every
	 * call, so it only ever holds the holder of the row being bound.
	 */
	private ViewHolder holder = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_show);
		initViews();
		// Runs after initViews because it fills list, hands views to vp and uses the adapters, all
		// created there.
		setGrid();
		// The cast passes a null varargs array; doInBackground ignores its parameters.
		new LoadCommonMessageClusterTask().execute((String[]) null);

	}

	/** 初始化视图 */
	@SuppressLint("SimpleDateFormat")
	private void initViews() {
		sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		commonData = new ArrayList<Map<String, String>>();
		privateData = new ArrayList<Map<String, String>>();
		// 数据源
		commonAdapter = new MessageAdapter(this, commonData);
		// Each adapter keeps a reference to its data list, so rows appended to commonData or
		// privateData show up once the adapter is attached or notified.
		privateAdapter = new MessageAdapter(this, privateData);
		list = new ArrayList<View>();
		ImageView homeButton = (ImageView) findViewById(R.id.backImageButton);
		homeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switches MainActivity to tab index 0 instead of finishing this activity.
				MainActivity.moveToSpecifiedTab(getApplicationContext(), 0);
			}
		});
		TextView titleTxt = (TextView) findViewById(R.id.title);
		titleTxt.setText("通告");

		vp = (ViewPager) findViewById(R.id.vp_message_launcher_layout);
		// Both swipes and the tab label clicks below end up here, because setCurrentItem fires
		// onPageSelected; this is where the labels are restyled.
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setCurPage(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// 通用通告
		commonText = (TextView) findViewById(R.id.commonText);
		commonText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Page 0 is the common list because setGrid adds it to list first.
				if (vp.getCurrentItem() != 0) {
					vp.setCurrentItem(0);
					System.out.println(vp.getCurrentItem());
				}
			}
		});
		// 私有通告
		privateText = (TextView) findViewById(R.id.privateText);
		privateText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (vp.getCurrentItem() != 1) {
					vp.setCurrentItem(1);
				}
			}
		});

		commonTab = findViewById(R.id.commonTab);
		privateTab = findViewById(R.id.privateTab);
		layoutBottom = (LinearLayout) findViewById(R.id.layout_scr_bottom);
		appContext = AppContext.getInstance();
		appController = AppController.getInstance();
		networkErrorHandler = new NetworkErrorHandler(this);
	}

	private void setGrid() {
		LayoutInflater mInflater = LayoutInflater.from(this);
		// Inflated without a parent; MyAdapter attaches it to the pager when the page is
		// instantiated.
		View commonList = mInflater.inflate(R.layout.message_common_list, null);
		commonView = (PullDownView) commonList
				.findViewById(R.id.pv_message_common_list);
		// 允许上拉加载(下拉更新默认允许)
		commonView.enableAutoFetchMore(true, 0);

		commonLv = commonView.getListView();
		// A transparent cache colour hint keeps the list background from showing a solid colour
		// while scrolling.
		commonLv.setCacheColorHint(0x00000000);
		commonLv.setFastScrollEnabled(true);
		commonLv.setDivider(getResources().getDrawable(
				R.color.common_list_devider_color));
		commonLv.setDividerHeight(2);
		commonLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MessageInfo info = new MessageInfo();
				Map<String, String> map = commonData.get(position);
				info.setContent(map.get(CONTENT));
				info.setTitle(map.get(TITLE));
				// FROM is always built as user@org in onPostExecute, so index 0 is the user and
				// index 1 the organisation; this relies on neither name containing @.
				info.setSendOrgName(map.get(FROM).split("@")[1]);
				info.setSendUserName(map.get(FROM).split("@")[0]);
				info.setCreatedDate(map.get(TIME));
				// The message travels through AppContext rather than the Intent;
				// ItemDetialsActivity reads the same key in its onCreate.
				appContext.addBusinessData("message", info);
				startActivity(new Intent(ShowActivity.this,
						ItemDetialsActivity.class));
			}
		});

		// 下拉更新数据对象
		commonView.enableAutoFetchMore(true, 0);
		commonView.setOnPullDownListener(new PullDownView.OnPullDownListener() {
			@Override
			public void onRefresh() {
				// A refresh fetches nothing; it only reports that the list is already current and
				// closes the refresh state.
				Toast.makeText(getApplicationContext(), "已是最新", Toast.LENGTH_SHORT).show();
				commonView.notifyDidRefresh(false);
			}

			@Override
			public void onLoadMore() {
			}
		});

		View privateList = mInflater.inflate(R.layout.message_private_list,
				null);
		privateView = (PullDownView) privateList
				.findViewById(R.id.pv_message_private_list);

		privateLv = privateView.getListView();
		privateLv.setCacheColorHint(0x00000000);
		privateLv.setFastScrollEnabled(true);
		privateLv.setDivider(getResources().getDrawable(
				R.color.common_list_devider_color));
		privateLv.setDividerHeight(2);
		// Same conversion as the common list, but indexing privateData.
		privateLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MessageInfo info = new MessageInfo();
				Map<String, String> map = privateData.get(position);
				info.setContent(map.get(CONTENT));
				info.setTitle(map.get(TITLE));
				info.setSendOrgName(map.get(FROM).split("@")[1]);
				info.setSendUserName(map.get(FROM).split("@")[0]);
				info.setCreatedDate(map.get(TIME));
				appContext.addBusinessData("message", info);
				startActivity(new Intent(ShowActivity.this,
						ItemDetialsActivity.class));
			}
		});

		privateView.setOnPullDownListener(new PullDownView.OnPullDownListener() {
			@Override
			public void onRefresh() {
				Toast.makeText(getApplicationContext(), "已是最新", Toast.LENGTH_SHORT).show();
				privateView.notifyDidRefresh(false);
			}

			@Override
			public void onLoadMore() {
			}
		});

		// 透传滑动view
		list.add(commonList);
		// This order fixes the page indices: 0 is common and 1 is private, matching setCurPage and
		// the tab clicks.
		list.add(privateList);

		vp.setAdapter(new MyAdapter());
	}

	/**
	 * 设置滑动的页
	 * 
	 * @param page
	 *            当前页
	 */
	public void setCurPage(int page) {
		// The selected tab's label turns black with a yellow bar under it while the other goes
		// light grey with a transparent bar; any other position changes nothing.
		switch (page) {
		case 0:
			commonText.setTextColor(Color.BLACK);
			privateText.setTextColor(Color.LTGRAY);

			commonTab
					.setBackgroundColor(getResources().getColor(
							R.color.common_background_yellow));

			privateTab.setBackgroundColor(getResources().getColor(
					R.color.transparent));

			break;
		case 1:
			privateText.setTextColor(Color.BLACK);
			commonText.setTextColor(Color.LTGRAY);

			privateTab.setBackgroundColor(getResources().getColor(
					R.color.common_background_yellow));

			commonTab.setBackgroundColor(getResources().getColor(
					R.color.transparent));

			break;

		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	private class LoadCommonMessageClusterTask extends
			AsyncTask<String, Void, List<MessageInfo>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<MessageInfo> doInBackground(String... params) {
			DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The request is built from a fixed start timestamp, the current time in the same
			// yyyy-MM-dd HH:mm:ss pattern and two fixed numbers.
			PhoneMsgVO pmv = new PhoneMsgVO("1997-12-12 12:12:12", sdf
					.format(new Date()), 1, 20);
			List<MessageInfo> mil = null;
			// Any failure while fetching is reported through the error handler and leaves mil
			// null, which is what onPostExecute then receives.
			try {
				mil = appController.getCommonMessages(
						getApplicationContext(), pmv);
			} catch (Exception e) {
				ErrorOperator.deal(e, networkErrorHandler, "31");
			}
			return mil;
		}

		@Override
		protected void onPostExecute(List<MessageInfo> cluster) {
			try {
				// A null cluster from a failed fetch throws here and is caught by the outer catch,
				// so no rows are added and the adapter stays unset.
				for (MessageInfo mi : cluster) {
					Map<String, String> map = new HashMap<String, String>();
					// If a getter throws, the map is still added below, holding only the keys set
					// before the failure.
					try {
						map.put(TIME, mi.getCreatedDate());
						map.put(TITLE, mi.getTitle());
						map.put(CONTENT, mi.getContent());
						map.put(FROM, mi.getSendUserName() + "@"
								+ mi.getSendOrgName());
					} catch (Exception e) {
						e.printStackTrace();
					}
					commonData.add(map);
				}
				// A missing adapter marks the first load: attaching it shows the rows and tells
				// the pull-down view the initial load is done. Later loads only notify the adapter
				// and end a load-more.
				if (commonLv.getAdapter() == null) {
					commonLv.setAdapter(commonAdapter);
					// 通知控件首次加载完毕
					commonView.notifyDidDataLoad(false);
				} else {
					// 通知列表更新
					commonAdapter.notifyDataSetChanged();
					// 通知控件更新完毕
					commonView.notifyDidLoadMore(false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Applies the same row mapping and first-load or later-load handling as the common task, but
	 * to privateData, privateLv and privateView.
	 */
	@SuppressLint("NewApi")
	private class LoadPrivateMessageClusterTask extends
			AsyncTask<String, Void, List<MessageInfo>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<MessageInfo> doInBackground(String... params) {
			return null;
		}

		@Override
		protected void onPostExecute(List<MessageInfo> cluster) {
			for (MessageInfo mi : cluster) {
				Map<String, String> map = new HashMap<String, String>();
				try {
					map.put(TIME, mi.getCreatedDate());
					map.put(TITLE, mi.getTitle());
					map.put(CONTENT, mi.getContent());
					map.put(FROM,
							mi.getSendUserName() + "@" + mi.getSendOrgName());
				} catch (Exception e) {
					e.printStackTrace();
				}
				privateData.add(map);
			}
			if (privateLv.getAdapter() == null) {
				privateLv.setAdapter(privateAdapter);
				// 通知控件首次加载完毕
				privateView.notifyDidDataLoad(false);
			} else {
				// 通知列表更新
				privateAdapter.notifyDataSetChanged();
				// 通知控件更新完毕
				privateView.notifyDidLoadMore(false);
			}
		}

	}

	/***
	 * 
	 * 消息通知栏数据适配器
	 * 
	 */
	public class MessageAdapter extends BaseAdapter {

		private LayoutInflater mInflater = null;

		/**
		 * The same list object the activity appends to, so getCount and getView see new rows
		 * without copying.
		 */
		private List<Map<String, String>> data;

		public MessageAdapter(Context context,
				List<Map<String, String>> arrayList) {
			mInflater = LayoutInflater.from(context);
			data = arrayList;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			holder = null;
			getItemViewType(position);
			// A row view is inflated only when no recycled view is given; its four text views are
			// cached in a ViewHolder stored as the tag, and recycled views reuse that tag just
			// below.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.message_list_item,
						null);
				holder.fromText = (TextView) convertView.findViewById(R.id.from);
				holder.timeText = (TextView) convertView.findViewById(R.id.time);
				holder.titleText = (TextView) convertView
						.findViewById(R.id.title);
				holder.contentText = (TextView) convertView
						.findViewById(R.id.content);
				convertView.setTag(holder);
			}
			Map<String, String> map = data.get(position);
			holder = (ViewHolder) convertView.getTag();
			holder.fromText.setText(map.get(FROM));
			// Keeps characters 5 to 15 of the time, which for a yyyy-MM-dd HH:mm:ss value is MM-dd
			// HH:mm; the stored time must be at least 16 characters long.
			holder.timeText.setText(map.get(TIME).substring(5, 16));
			holder.titleText.setText(map.get(TITLE));
			holder.contentText.setText(map.get(CONTENT));
			return convertView;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the row map; the click handlers read
			// commonData or privateData by position instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}

	static class ViewHolder {
		public TextView fromText;
		public TextView timeText;
		public TextView titleText;
		public TextView contentText;
	}

	class MyAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Always two pages, since setGrid adds exactly two views to list.
			return list.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are keyed by their own view, because instantiateItem returns the view it adds.
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		/**
		 * Removes the page view but keeps it in list, so instantiateItem can add the same view
		 * back when the page is needed again.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(list.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(list.get(position));
			return list.get(position);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved, and restoreState ignores whatever it receives, so the pager
			// starts from its default page when recreated.
			return null;
		}

		@Override
		public void startUpdate(View container) {

		}

		@Override
		public void finishUpdate(View container) {

		}
	}

}
