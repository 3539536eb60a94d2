/*
 * Shows the parcels awaiting sign-off, read page by page from the signing content URI through
 * MultiDataUtils in an AsyncTask. The first page is requested with ("1", count). Load-more asks
 * for ("0", count, last row's native id), and a pull-down refresh or any change notified on the
 * URI empties the list and reloads the first page. Each result becomes a display map in data, and
 * its PhoneOrderInfo goes into infoList under the same native id. Tapping a row looks the order up
 * in infoList, puts it and its sid in AppContext, and opens SignConfirmActivity.
 */
package com.dk.android.signing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dk.android.MultiDataUtils;
import com.dk.android.R;
import com.dk.android.UriProvider;
import com.dk.android.customized.PullDownView;
import com.dk.android.service.AppContext;
import com.dk.android.sign.SignConfirmActivity;
import com.dk.ce.business.object.bol.NativePhoneOrderInfo;
import com.dk.ce.business.object.bol.PhoneOrderInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待签收快件列表
 * */
public class SigningListActivity extends Activity {
	private TextView titleView;
	private TextView nullText;
	private ListView listView;
	/**
	 * Keys of each row map. USERNAME actually carries the order sid, and NATIVE_ID links the row
	 * to infoList and serves as the paging anchor.
	 */
	private static final String NATIVE_ID = "nativeId";
	private static final String USERNAME = "username";
	private static final String ADDRESS = "address";
	private static final String PHONE = "phone";
	private ExpressAdapter adapter;
	/**
	 * Replaced with a new list on every reset rather than cleared; the adapter reads this field on
	 * each call, so it always shows the current list.
	 */
	private List<Map<String, String>> data;
	private String TAG = "SigningListActivity";
	/**
	 * Maps native id to order details, so a tapped row can be resolved without another query.
	 */
	private Map<String, PhoneOrderInfo> infoList;
	/**
	 * Page size, passed as a string in the task parameters; "5" rows per request.
	 */
	private final String count = "5";//每一页显示的Item项个数
	/**
	 * Created while the activity is constructed on the main thread, so onChange runs there and may
	 * touch the adapter. Every change resets both collections and reloads the first page.
	 */
	private ContentObserver contentObserver = new ContentObserver(new Handler()) {

		@Override
		public boolean deliverSelfNotifications() {
			return super.deliverSelfNotifications();
		}

		@Override
		public void onChange(boolean selfChange) {
			data = new ArrayList<Map<String, String>>();
			infoList.clear();
			adapter.notifyDataSetChanged();
			new LoadExpressClusterTask().execute("1", count);
		}
	};
	
	/** 下拉刷新 */
	private PullDownView pullDownView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.receiving_express_list);

		initView();

		/* 设置下拉刷新 */
		pullDownView.enableAutoFetchMore(true, 0);
		pullDownView
				.setOnPullDownListener(new PullDownView.OnPullDownListener() {

					@Override
					public void onRefresh() {
						// A new list is assigned before the task is created, because each task
						// captures data when it is built and appends to that list.
						data = new ArrayList<Map<String, String>>();
						infoList.clear();
						adapter.notifyDataSetChanged();
						new LoadExpressClusterTask().execute("1", count);
						// Called right after the task is started, not when its result arrives.
						pullDownView.notifyDidRefresh(false);
					}

					@Override
					public void onLoadMore() {
						// With no rows there is no anchor id, and data.get(-1) would throw, so the
						// load-more state is just closed.
						if (data.isEmpty()) {
							pullDownView.notifyDidLoadMore(false);
							return;
						}
						// For example, if the last row has native id "42", this runs ("0", "5",
						// "42") to fetch the next five rows after it.
						new LoadExpressClusterTask().execute("0", count, data.get(data.size() - 1).get(NATIVE_ID));
					}
				});
		/* 列表数据填充 */
		new LoadExpressClusterTask().execute("1", count);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes data directly, because getItem returns only the position.
				Map<String, String> map = data.get(position);
				final PhoneOrderInfo info = infoList.get(map.get(NATIVE_ID));
				AppContext.getInstance().addBusinessData("order", info);
				// The order and its sid are both stored in AppContext before SignConfirmActivity
				// starts.
				AppContext.getInstance().addBusinessData("express_number", info.getSid());
				Intent intent = new Intent(SigningListActivity.this,
						SignConfirmActivity.class);
				intent.putExtra("backToMain", true);
				startActivity(intent);
			}
		});

		// true also delivers changes made to URIs below CONTENT_URI; the observer is removed again
		// in onDestroy.
		getContentResolver()
				.registerContentObserver(UriProvider.SigningColumns.CONTENT_URI, true, contentObserver);
	}

	@Override
	protected void onDestroy() {
		// Unregistering stops change notifications from starting reloads after the activity is
		// gone.
		getContentResolver().unregisterContentObserver(contentObserver);
		super.onDestroy();
	}

	private void initView() {

		ImageView homeButton = (ImageView) findViewById(R.id.backImageButton);
		homeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("待签收快件");

		pullDownView = (PullDownView) findViewById(R.id.lv_receiviing_expressList);
		listView = pullDownView.getListView();
		// 0 is a transparent cache colour hint, so rows keep the layout background while
		// scrolling.
		listView.setCacheColorHint(0);
		listView.setFastScrollEnabled(true);
		listView.setDivider(getResources().getDrawable(
				R.drawable.share_devider_line));
		listView.setDividerHeight(3);

		adapter = new ExpressAdapter(this);
		data = new ArrayList<Map<String, String>>();
		// Both collections must exist before the first task, which runs right after initView.
		infoList = new HashMap<String, PhoneOrderInfo>();

		nullText = (TextView) findViewById(R.id.nullText);
	}

	public class ExpressAdapter extends BaseAdapter {

		private LayoutInflater mInflater = null;

		public ExpressAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, final ViewGroup parent) {
			// The field is reset each call, but the holder actually used is always read back from
			// the view's tag.
			holder = null;
			getItemViewType(position);
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.common_express_item, null);
				holder.userNameText = (TextView) convertView.findViewById(R.id.tv_common_expressItem_username);
				holder.addressText = (TextView) convertView.findViewById(R.id.tv_common_expressItem_address);
				holder.phoneText = (TextView) convertView.findViewById(R.id.tv_common_expressItem_phone);
				holder.nextImageView = (ImageView) convertView.findViewById(R.id.iv_common_expressItem_next);
				convertView.setTag(holder);
			}

			Map<String, String> map = data.get(position);
			// A recycled view already carries its holder in its tag, so only a newly inflated view
			// needs findViewById.
			final ViewHolder mHolder = (ViewHolder) convertView.getTag();

			mHolder.userNameText.setText(map.get(USERNAME));
			mHolder.addressText.setText(map.get(ADDRESS));
			mHolder.phoneText.setText(map.get(PHONE));

			return convertView;
		}

		private ViewHolder holder = null;

	}

	private class LoadExpressClusterTask extends
			AsyncTask<String, Void, List<NativePhoneOrderInfo>> {
		/**
		 * Captured when the task is built, so a task started before a reset keeps adding to the
		 * list it was built with.
		 */
		private final List<Map<String, String>> rows = data;

		@Override
		protected void onPreExecute() {
			
		}

		@Override
		protected List<NativePhoneOrderInfo> doInBackground(String... params) {
			// 获取到待收的快件列表
			List<NativePhoneOrderInfo> list = null;
			try {
				// params[0] "1" means first page with params[1] as count; anything else reads
				// params[2] as anchor id and params[1] as count. Empty params return null.
				if(params.length <= 0){
					
				}else if("1".equals(params[0])){
					list = MultiDataUtils.getData(getApplicationContext(),
							UriProvider.SigningColumns.CONTENT_URI, params[1]);
					// An empty first page becomes null, so the empty-list text is shown. An empty
					// later page stays a list and just adds no rows.
					if (list.size() == 0) {
						list = null;
					}
				}else{
					list = MultiDataUtils.getData(getApplicationContext(), 
							UriProvider.SigningColumns.CONTENT_URI, params[2], params[1]);
				}
			} catch (Exception e) {
				// Any failure yields null, which hides the list and shows the empty text, on
				// load-more as well.
				Log.e(TAG, e.getMessage(), e);
				list = null;
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<NativePhoneOrderInfo> cluster) {
			if (cluster != null) {
				nullText.setVisibility(View.INVISIBLE);
				pullDownView.setVisibility(View.VISIBLE);
				for (NativePhoneOrderInfo info : cluster) {
					Map<String, String> map = new HashMap<String, String>();
					map.put(USERNAME, info.getPhoneOrderInfo().getSid());
					// If a getter here throws, the remaining puts are skipped, but the row is
					// still added with its sid and native id.
					try {
						map.put(ADDRESS, info.getPhoneOrderInfo()
								.getUltraLaneInfo().getDestAreaName());
						map.put(PHONE, info.getPhoneOrderInfo()
								.getDestCustomerInfo().getMobilePhone());
					} catch (Exception e) {
						e.printStackTrace();
					}
					map.put(NATIVE_ID, info.getNativeId());
					rows.add(map);
					infoList.put(info.getNativeId(), info.getPhoneOrderInfo());
				}
				// The first successful load attaches the adapter and reports the data load; later
				// loads refresh the adapter and close the load-more state.
				if(listView.getAdapter() == null){
					listView.setAdapter(adapter);
	            	pullDownView.notifyDidDataLoad(false);
				}else{
					adapter.notifyDataSetChanged();
					pullDownView.notifyDidLoadMore(false);
				}
				Toast.makeText(SigningListActivity.this.getApplicationContext(), "更新完毕", Toast.LENGTH_SHORT).show();
			} else {
				// A null result hides the whole pull-down view and shows the empty text in its
				// place.
				pullDownView.setVisibility(View.GONE);
				nullText.setVisibility(View.VISIBLE);
			}

		}
	}

	/**
	 * Holds one row's views, stored in the row view's tag so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		public TextView userNameText;
		public TextView addressText;
		public TextView phoneText;
		public ImageView nextImageView;
	}
}
