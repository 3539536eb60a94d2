/*
 * A started service that, after ACTION_START, listens for connectivity broadcasts and, whenever
 * the network named in a broadcast reports connected, runs a background task that uploads queued
 * offline items. commit drains the content-provider rows still at status 0 in batches of five. It
 * sends each row's url and json through AppController, then marks the row status 1 on success or
 * -1 with an error code on failure. The static hasStarted flag is set by actionStart and cleared
 * in onDestroy. The registered flag ties receiver registration to its removal. An IOException
 * stops the drain and leaves the remaining rows pending for a later connectivity change.
 */
package com.dk.android.offline;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.IBinder;

import com.dk.android.exception.HtmlException;
import com.dk.android.service.AppController;
import com.weibo.sdk.android.WeiboException;

import java.io.IOException;

public class AutoCommittor extends Service {
	/**
	 * Static, so it is shared by every caller in the process; it turns true as soon as the start
	 * request is sent, before onStart has run.
	 */
	public static boolean hasStarted = false;
	
	private static final String ACTION_START = "AutoCommittor.START";
	private static final String ACTION_STOP = "AutoCommittor.STOP";
	private AppController appController;
	/**
	 * Guards against registering the connectivity receiver twice, and lets onDestroy unregister
	 * only a receiver that was actually registered.
	 */
	private boolean registered;
	
	static int counter = 0;
	
	@Override
	public void onCreate() {
		appController = AppController.getInstance();
		super.onCreate();
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public static void actionStart(Context ctx) {
		Intent i = new Intent(ctx, AutoCommittor.class);
		i.setAction(ACTION_START);
		ctx.startService(i);
		hasStarted = true;
	}
	
	public static boolean hasStarted() {
		return hasStarted;
	}
	
	@Override
	public void onDestroy() {
		hasStarted = false;
		if (registered) unregisterReceiver(mConnectivityChanged);
		super.onDestroy();
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		// A null intent is ignored, so such a start leaves registration as it was.
		if (intent != null) {
			System.out.println("AutoCommittor Service started with intent=" + intent.getAction());
			// The connectivity receiver is registered once, for the first ACTION_START, and
			// unregistered at onDestroy. ACTION_STOP does nothing here.
			if (intent.getAction().equals(ACTION_START)) {
				if (!registered) registerReceiver(mConnectivityChanged, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
				registered = true;
			} else if (intent.getAction().equals(ACTION_STOP)) {
			}
		}
	}

	private BroadcastReceiver mConnectivityChanged = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The extra describes the network whose state changed, so the check below concerns
			// that network, not necessarily the active one.
			NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
			
			System.out.println((info != null ? info.getTypeName() : null) + "0000000000000000000000");
			
			// A broadcast without network info counts as disconnected and starts no upload.
			boolean hasConnectivity = info != null && info.isConnected();
			
			System.out.println("AutoCommittor Connectivity changed: connected=" + hasConnectivity);
			
			if (hasConnectivity) {
				// Every connected broadcast starts a new task, but commit is synchronized on the
				// service, so overlapping tasks drain the queue one after another.
				new AsyncCommitTask().execute();
			}
		}
	};

	private class AsyncCommitTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			commit();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}

	}

	/**
	 * Loops until no row is at status 0. Each failure path except IOException moves a row to
	 * status -1, so it drops out of the pending set. Example: 12 pending rows are read as batches
	 * of 5, 5 and 2; the recount gives 7, then 2, then 0, and the loop ends.
	 */
	public synchronized void commit() {
		int count = OfflineUtils.getOfflineItemCount(getApplicationContext(), OfflineKeeper.CONTENT_URI);
		while (count > 0) {
			// The "5" becomes the LIMIT in the sort clause, so each pass reads the five lowest
			// pending ids.
			Cursor cur = OfflineUtils.getCursor(getApplicationContext(), OfflineKeeper.CONTENT_URI, "5");
			if (cur != null && cur.getCount() != 0) {
				cur.moveToFirst();
				while (!cur.isAfterLast()) {
					String url = cur.getString(cur.getColumnIndex("url"));
					String json = cur.getString(cur.getColumnIndex("json"));
					try {
						// A false return is a rejected save; exceptions are sorted into error
						// codes in the catch block below.
						boolean saved = appController.saveOfflineItemInfo(getApplicationContext(), url, json);
						if (saved){
							ContentValues values = new ContentValues();
							values.put("status", 1);
							OfflineUtils.updateByIdWhenSuccess(getApplicationContext(), OfflineKeeper.CONTENT_URI, values,
									"id=?", new String[] { cur.getString(cur.getColumnIndex("id")) });
						}else {
							// fail
							ContentValues values = new ContentValues();
							values.put("status", -1);
							// Error code 0 marks a save that returned false, as opposed to one
							// that threw.
							values.put("errorCode", 0);
							OfflineUtils.updateByIdWhenFail(getApplicationContext(), OfflineKeeper.CONTENT_URI, values,
									"id=?", new String[] { cur.getString(cur.getColumnIndex("id")) });
						}
					} catch (Exception e) {
						if (e instanceof HtmlException) {
							HtmlException he = (HtmlException) e;
							// fail
							ContentValues values = new ContentValues();
							values.put("status", -1);
							// For example, a status code of 404 is stored as "HtmlException404".
							values.put("errorCode", "HtmlException" + he.getStatusCode());
							OfflineUtils.updateByIdWhenFail(getApplicationContext(), OfflineKeeper.CONTENT_URI, values,
									"id=?", new String[] { cur.getString(cur.getColumnIndex("id")) });
						} else if (e instanceof WeiboException) {
							WeiboException we = (WeiboException) e;
							// fail
							ContentValues values = new ContentValues();
							values.put("status", -1);
							values.put("errorCode", "WeiboException" + we.getStatusCode());
							OfflineUtils.updateByIdWhenFail(getApplicationContext(), OfflineKeeper.CONTENT_URI, values,
									"id=?", new String[] { cur.getString(cur.getColumnIndex("id")) });
						} else if (!(e instanceof IOException)) {
							// Any other failure is marked with the exception's name alone.
							ContentValues values = new ContentValues();
							values.put("status", -1);
							values.put("errorCode", e.getClass().getSimpleName());
							OfflineUtils.updateByIdWhenFail(getApplicationContext(), OfflineKeeper.CONTENT_URI, values,
									"id=?", new String[] { cur.getString(cur.getColumnIndex("id")) });
						}
						// On IOException the row keeps status 0. The cursor is closed and the
						// whole drain stops, so the row is retried on the next connected
						// broadcast.
						if (e instanceof IOException) {
							cur.close();
							return;
						}
					}
					cur.moveToNext();
				}
			}
			if (cur != null) cur.close();
			// Recounted after each batch, because the rows just handled have changed status and
			// new rows may have been queued.
			count = OfflineUtils.getOfflineItemCount(getApplicationContext(), OfflineKeeper.CONTENT_URI);
		}
	}
}
