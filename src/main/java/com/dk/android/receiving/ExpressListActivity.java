/*
 * Shows the pick-up list as a pull-to-refresh view fed from the local receiving content URI. Every
 * load runs in LoadExpressClusterTask: a refresh replaces the rows, and a load-more asks for the
 * rows after the last shown row's nativeId and appends them. A content observer reloads from the
 * top whenever that URI changes. While the list is empty, nullText shows in its place. A row tap
 * hands its order and sid to the confirm screen through AppContext.
 */
package com.dk.android.receiving;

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

import com.dk.android.MultiDataUtils;
import com.dk.android.R;
import com.dk.android.UriProvider;
import com.dk.android.core.MainActivity;
import com.dk.android.customized.PullDownView;
import com.dk.android.received.ReceivedConfirmActivity;
import com.dk.android.service.AppContext;
import com.dk.ce.business.object.bol.NativePhoneOrderInfo;
import com.dk.ce.business.object.bol.PhoneOrderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab 1 of MainActivity: the parcels pushed to this courier for pick-up, five a page. A row opens
 * ReceivedConfirmActivity with its order.
 */
public class ExpressListActivity extends Activity {

	private String TAG = "ExpressListActivity";
	/**
	 * Kept as a string because MultiDataUtils.getData takes it that way. onPostExecute parses it
	 * back to judge whether a page was full, so it must stay a number.
	 */
	private final String count = "5";
	/**
	 * Read by the adapter and changed only in onPostExecute, both on the main thread, so the
	 * adapter never sees a half-updated list.
	 */
	private List<NativePhoneOrderInfo> data;
	private TextView nullText;
	private PullDownView pullDownView;
	private ListView listView;
	private ExpressAdapter adapter;

	//UI观察者，更新数据
	private ContentObserver contentObserver = new ContentObserver(new Handler()) {
		@Override
		public void onChange(boolean selfChange) {
			// The observer is registered for descendants too, so any change under the receiving
			// URI reloads page one and drops any later pages already shown.
			new LoadExpressClusterTask().execute("1");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.receiving_express_list);
		initView();

		pullDownView.enableAutoFetchMore(true, 1);
		pullDownView.setOnPullDownListener(new PullDownView.OnPullDownListener() {
			@Override
			public void onRefresh() {
				new LoadExpressClusterTask().execute("1");
			}

			@Override
			public void onLoadMore() {
				// The last row's nativeId marks where the next page starts, so rows must stay in
				// the order getData returned them.
				new LoadExpressClusterTask().execute("0", data.get(data.size() - 1).getNativeId());
			}
		});

		new LoadExpressClusterTask().execute("1");

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PhoneOrderInfo info = data.get(position).getPhoneOrderInfo();
				AppContext.getInstance().addBusinessData("order", info);
				AppContext.getInstance().addBusinessData("express_number", info.getSid());
				startActivity(new Intent(ExpressListActivity.this, ReceivedConfirmActivity.class));
			}
		});

		getContentResolver().registerContentObserver(UriProvider.ReceivingColumns.CONTENT_URI, true, contentObserver);
	}

	private void initView() {
		((ImageView) findViewById(R.id.backImageButton)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back switches MainActivity to tab 0 instead of finishing, because this screen is
				// hosted as a tab.
				MainActivity.moveToSpecifiedTab(getApplicationContext(), 0);
			}
		});
		((TextView) findViewById(R.id.title)).setText("待收快件");

		pullDownView = (PullDownView) findViewById(R.id.lv_receiviing_expressList);
		listView = pullDownView.getListView();
		listView.setCacheColorHint(0);
		listView.setDivider(getResources().getDrawable(R.drawable.share_devider_line));
		listView.setDividerHeight(3);
		// The adapter is attached later, only once a load brings rows (see onPostExecute).
		adapter = new ExpressAdapter(this);
		data = new ArrayList<NativePhoneOrderInfo>();
		nullText = (TextView) findViewById(R.id.nullText);
	}

	/**
	 * params[0] "1" loads the first page in place of the rows shown; otherwise the page after the
	 * row whose nativeId is params[1]. A short page means there is no more to load.
	 */
	private class LoadExpressClusterTask extends AsyncTask<String, Void, List<NativePhoneOrderInfo>> {
		private boolean firstPage;

		@Override
		protected List<NativePhoneOrderInfo> doInBackground(String... params) {
			// Kept on the task because onPostExecute receives only the rows and must know whether
			// to clear or to append.
			firstPage = "1".equals(params[0]);
			try {
				if (firstPage)
					return MultiDataUtils.getData(getApplicationContext(), UriProvider.ReceivingColumns.CONTENT_URI, count);
				return MultiDataUtils.getData(getApplicationContext(), UriProvider.ReceivingColumns.CONTENT_URI,
						params[1], count);
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
				// A failed load yields null, which onPostExecute treats as an empty last page.
				return null;
			}
		}

		@Override
		protected void onPostExecute(List<NativePhoneOrderInfo> cluster) {
			if (firstPage)
				data.clear();
			if (cluster != null)
				data.addAll(cluster);
			// Example with count 5: a page of 3 rows gives noMore true, while exactly 5 rows gives
			// false even if nothing follows, so the next load returns 0 rows and ends paging.
			boolean noMore = cluster == null || cluster.size() < Integer.parseInt(count);
			nullText.setVisibility(data.isEmpty() ? View.VISIBLE : View.INVISIBLE);
			// With no rows the pull view is GONE, so it cannot be pulled. Only the observer can
			// then bring rows back.
			pullDownView.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
			// The first non-empty result attaches the adapter and reports the initial load. Later
			// results only notify the adapter and end the matching refresh or load-more state.
			if (listView.getAdapter() == null && !data.isEmpty()) {
				listView.setAdapter(adapter);
				pullDownView.notifyDidDataLoad(noMore);
			} else {
				adapter.notifyDataSetChanged();
				if (firstPage)
					pullDownView.notifyDidRefresh(noMore);
				else
					pullDownView.notifyDidLoadMore(noMore);
			}
		}
	}

	private class ExpressAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public ExpressAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = mInflater.inflate(R.layout.common_express_item, null);
			PhoneOrderInfo info = data.get(position).getPhoneOrderInfo();
			((TextView) convertView.findViewById(R.id.tv_common_expressItem_username)).setText(info.getSid());
			TextView addressText = (TextView) convertView.findViewById(R.id.tv_common_expressItem_address);
			TextView phoneText = (TextView) convertView.findViewById(R.id.tv_common_expressItem_phone);
			// Either nested object may be null. Passing null to setText leaves that line blank
			// instead of failing.
			addressText.setText(info.getUltraLaneInfo() == null ? null : info.getUltraLaneInfo().getDestAreaName());
			phoneText.setText(info.getDestCustomerInfo() == null ? null : info.getDestCustomerInfo().getMobilePhone());
			return convertView;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}
}
