/*
 * Shows a pull-to-refresh list of pending-delivery orders from the sending content URI, loaded in
 * pages of five by background tasks. Each LoadExpressClusterTask queries off the main thread, then
 * onPostExecute turns the orders into display maps appended to a data list and keeps each full
 * PhoneOrderInfo in infoList under the same nativeId. ExpressAdapter draws data, and a click uses
 * the row's nativeId to hand its order to the confirm screen. Refresh and the content observer
 * both swap in a new data list and reload the first page, while load-more continues after the last
 * row.
 */
package com.dk.android.sending;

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
import com.dk.android.core.MainActivity;
import com.dk.android.customized.PullDownView;
import com.dk.android.sent.SentConfirmActivity2;
import com.dk.android.service.AppContext;
import com.dk.ce.business.object.bol.NativePhoneOrderInfo;
import com.dk.ce.business.object.bol.PhoneOrderInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendingListActivity extends Activity {
	
	
	private String TAG = "SendingListActivity";
	/**
	 * Page size, passed to every load task as params[1].
	 */
	private final String count = "5";
	private static final String USERNAME = "username";
	private static final String ADDRESS = "address";
	private static final String PHONE = "phone";
	private static final String NATIVE_ID = "nativeId";
	/**
	 * Row maps drawn by ExpressAdapter and indexed by position on click. On refresh it is
	 * replaced, not cleared, so tasks still running keep writing to the old list.
	 */
	private List<Map<String,String>> data;
	private TextView titleView;
	private TextView nullText;
	private PullDownView pullDownView;
	private ListView listView;
	private ExpressAdapter adapter;
	/**
	 * Full orders keyed by nativeId, filled together with data so a clicked row's NATIVE_ID finds
	 * its PhoneOrderInfo.
	 */
	private Map<String, PhoneOrderInfo> infoList;
	
	//UI观察者，更新数据
	private ContentObserver contentObserver = new ContentObserver(new Handler()) {
		
		@Override
		public boolean deliverSelfNotifications() {
			return super.deliverSelfNotifications();
		}
		
		@Override
		public void onChange(boolean selfChange) {
			// Any change under the sending URI discards the shown rows and reloads the first page.
			data = new ArrayList<Map<String, String>>();
			infoList.clear();
			adapter.notifyDataSetChanged();
			new LoadExpressClusterTask().execute("1",count);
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
				data = new ArrayList<Map<String,String>>();
				infoList.clear();
				adapter.notifyDataSetChanged();
				new LoadExpressClusterTask().execute("1",count);
				
				// Reports the refresh as done at once; the new rows arrive later through
				// onPostExecute.
				pullDownView.notifyDidRefresh(false);
			}

			@Override
			public void onLoadMore() {
				// Load-more pages from the last loaded row: "0" selects the continuation query and
				// the third argument is that row's nativeId. With no row yet (a refresh is still
				// loading the first page) there is nothing to continue from.
				if (data.isEmpty()) {
					pullDownView.notifyDidLoadMore(false);
					return;
				}
				new LoadExpressClusterTask().execute("0",count,data.get(data.size()-1).get(NATIVE_ID));
			}
		});
		
        // First load; "1" selects the first-page query limited to count rows.
        new LoadExpressClusterTask().execute("1",count);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes data directly, which works because each row map and its
				// infoList entry are added together in onPostExecute.
				Map<String, String> map = data.get(position);
				PhoneOrderInfo info = infoList.get(map.get(NATIVE_ID));
				// The order and its sid go into the app-wide business data for
				// SentConfirmActivity2 to read.
				AppContext.getInstance().addBusinessData("order", info);
				AppContext.getInstance().addBusinessData("express_number", info.getSid());
				Intent intent = new Intent(SendingListActivity.this ,SentConfirmActivity2.class);
				intent.putExtra("backToMain", true);
				startActivity(intent);
			}
		});
		
		// Passing true also watches URIs below the sending URI; the observer is removed in
		// onDestroy.
		getContentResolver().registerContentObserver(UriProvider.SendingColumns.CONTENT_URI, true,contentObserver);
	}

	@Override
	protected void onDestroy() {
		getContentResolver().unregisterContentObserver(contentObserver);
		super.onDestroy();
	}

	/**
	 * Creates the adapter, data and infoList, so it must run before any task or listener uses
	 * them, which is why onCreate calls it first.
	 */
	private void initView(){
		//返回键
		ImageView homeButton = (ImageView) findViewById(R.id.backImageButton);
		homeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainActivity.moveToSpecifiedTab(getApplicationContext(), 0);
			}
		});
		
		titleView  = (TextView) findViewById(R.id.title);
		titleView.setText("待派快件");
		
		pullDownView = (PullDownView)findViewById(R.id.lv_receiviing_expressList);
        listView = pullDownView.getListView();
		listView.setCacheColorHint(0);
        listView.setFastScrollEnabled(true);
        listView.setDivider(getResources().getDrawable(R.drawable.share_devider_line));
        listView.setDividerHeight(3);
        adapter = new ExpressAdapter(this);
        data = new ArrayList<Map<String, String>>();
        infoList = new HashMap<String, PhoneOrderInfo>();
        
        nullText = (TextView) findViewById(R.id.nullText);
	}

	//数据加载
	private class LoadExpressClusterTask extends AsyncTask<String, Void, List<NativePhoneOrderInfo>> {
		/**
		 * Captures the list current when the task is made; see onPostExecute.
		 */
		private final List<Map<String, String>> rows = data;
		
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected List<NativePhoneOrderInfo> doInBackground(String... params) {
			List<NativePhoneOrderInfo> list = null;
			try {				
				if(params.length <= 0){
					list = null;
				} else if("1".equals(params[0])){
					list = MultiDataUtils.getData(getApplicationContext(), UriProvider.SendingColumns.CONTENT_URI,params[1]);
					// An empty first page becomes null so the empty-state text shows; continuation
					// pages are returned even when empty.
					if(list.size() == 0){
						list = null;
					}
				}else{
					// Continuation query: the last row's nativeId (params[2]) is passed before the
					// count (params[1]).
					list = MultiDataUtils.getData(getApplicationContext(), UriProvider.SendingColumns.CONTENT_URI,params[2],params[1]);
				}
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
				list = null;
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<NativePhoneOrderInfo> cluster) {
			// Rows are appended to the list data held when the task was made. Callers that want a
			// fresh list replace data before making the task, as onRefresh and the observer do.
			if(cluster != null){
				nullText.setVisibility(View.INVISIBLE);
				pullDownView.setVisibility(View.VISIBLE);
				for(NativePhoneOrderInfo info : cluster){
					Map<String , String> map = new HashMap<String, String>();
					// The USERNAME slot holds the order's sid, which the adapter shows in the
					// username text.
					map.put(USERNAME, info.getPhoneOrderInfo().getSid());
					// If a lookup here throws, the row keeps whatever was put before the throw,
					// plus NATIVE_ID below.
					try{
						map.put(ADDRESS, info.getPhoneOrderInfo().getUltraLaneInfo().getDestAreaName());
						map.put(PHONE, info.getPhoneOrderInfo().getDestCustomerInfo().getMobilePhone());
					}catch (Exception e) {
						e.printStackTrace();
					}
					map.put(NATIVE_ID, info.getNativeId());
					rows.add(map);
					infoList.put(info.getNativeId(), info.getPhoneOrderInfo());
				}
				// The adapter is attached on the first successful load, which reports
				// notifyDidDataLoad; later loads only notify the adapter and report
				// notifyDidLoadMore.
				if(listView.getAdapter() == null){
					listView.setAdapter(adapter);
					pullDownView.notifyDidDataLoad(false);
				}else{
					adapter.notifyDataSetChanged();
					pullDownView.notifyDidLoadMore(false);
				}
				
				Toast.makeText(getApplicationContext(), "更新完毕", Toast.LENGTH_SHORT).show();
				
				
			}else{
				// A null result hides the whole list and shows nullText, even if earlier pages
				// were loaded.
				pullDownView.setVisibility(View.GONE);
				nullText.setVisibility(View.VISIBLE);
			}
		}
	}
	
	//ListView 的 Adapter
	public class ExpressAdapter extends BaseAdapter {
		private LayoutInflater mInflater = null;

		public ExpressAdapter(Context context) { 
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// holder is an activity field shared by all getView calls; it is reset from the view's
			// tag below, so only the tag decides which views are filled.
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

			// Reads the activity's current data field, so after a refresh replaces data the next
			// redraw shows the new list.
			Map<String, String> map = data.get(position);
			holder = (ViewHolder) convertView.getTag();
			holder.userNameText.setText(map.get(USERNAME));
			holder.addressText.setText(map.get(ADDRESS));
			holder.phoneText.setText(map.get(PHONE));

			return convertView;
		}
		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the row map; callers read data.get(position) themselves.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}
	
	/**
	 * Stored as the row view's tag so a recycled row reuses its looked-up child views.
	 */
	static class ViewHolder {
		public TextView userNameText;
		public TextView addressText;
		public TextView phoneText;
		public ImageView nextImageView;
	}
	//ListView 的 Adapter ---- End
	
	private ViewHolder holder = null;  
}
