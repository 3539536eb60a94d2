/*
 * Stores offline uploads in a local SQLite table and exposes them through the content-provider
 * interface. Inserts go through ORMLite's DAO using an object handed over in AppContext, while
 * query, update and delete run raw SQLite calls on the same table name. Each write notifies
 * observers of the given uri, and query cursors watch that uri, so lists reload on change.
 */
package com.dk.android.offline;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.dk.android.service.AppContext;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * Keeps the uploads that failed for lack of network (table "offline" in offline.db) until
 * AutoCommittor resends them. insert takes no values: it stores the OfflineItem that AppController
 * left in AppContext under "offline_item".
 */
public class OfflineKeeper extends ContentProvider {

	public static final Uri CONTENT_URI = Uri.parse("content://com.dk.android.offline/items");

	private static final String TABLE_NAME = "offline";

	private DatabaseHelper mOpenHelper;

	@Override
	public boolean onCreate() {
		mOpenHelper = new DatabaseHelper(getContext());
		return true;
	}

	@Override
	public String getType(Uri url) {
		return "vnd.android.cursor.dir/offline";
	}

	@Override
	public Uri insert(Uri url, ContentValues initialValues) {
		try {
			// The ContentValues argument is ignored; the row comes only from the object stored
			// under this key, so the caller must set it before inserting.
			OfflineItem item = (OfflineItem) AppContext.getInstance().getBusinessData("offline_item");
			mOpenHelper.getDao(OfflineItem.class).create(item);
		} catch (SQLException e) {
			// A failed write is only logged; observers are still notified and the uri returned as
			// if it succeeded.
			e.printStackTrace();
		}
		getContext().getContentResolver().notifyChange(url, null);
		return url;
	}

	@Override
	public Cursor query(Uri url, String[] projection, String where, String[] whereArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables(TABLE_NAME);
		// where and whereArgs go straight to SQLite, so column names must match those ORMLite
		// created from OfflineItem's fields.
		Cursor cur = qb.query(mOpenHelper.getReadableDatabase(), projection, where, whereArgs, null, null, sortOrder);
		cur.setNotificationUri(getContext().getContentResolver(), url);
		return cur;
	}

	@Override
	public int update(Uri url, ContentValues values, String where, String[] whereArgs) {
		int count = mOpenHelper.getWritableDatabase().update(TABLE_NAME, values, where, whereArgs);
		getContext().getContentResolver().notifyChange(url, null);
		return count;
	}

	@Override
	public int delete(Uri url, String where, String[] whereArgs) {
		int count = mOpenHelper.getWritableDatabase().delete(TABLE_NAME, where, whereArgs);
		getContext().getContentResolver().notifyChange(url, null);
		return count;
	}

	private static class DatabaseHelper extends OrmLiteSqliteOpenHelper {

		public DatabaseHelper(Context context) {
			// Version 1; onUpgrade does nothing, so raising it keeps the existing table unchanged.
			super(context, "offline.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
			try {
				TableUtils.createTableIfNotExists(connectionSource, OfflineItem.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		}
	}
}
