/*
 * Static ContentResolver helpers for the offline queue, where a row still pending has status "0".
 * getCursor reads a batch of pending ids, urls and json, and getOfflineItemCount counts all
 * pending rows. The two update helpers write whatever values the caller passes to the rows its
 * selection matches.
 */
package com.dk.android.offline;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class OfflineUtils {
	public static Cursor getCursor(Context context, Uri uri, String limitNumber){
		ContentResolver conre = context.getContentResolver();
		// For limitNumber "5" the sort order is " id LIMIT 5", so the limit travels inside the
		// sort clause; a non-numeric value would break the query.
		return conre.query(uri,
				new String[] { "id", "url", "json" }, 
				"status=?", new String[] {"0"},
						" id LIMIT " + limitNumber);
	}
	
	public static int getOfflineItemCount(Context context, Uri uri){
		ContentResolver conre = context.getContentResolver();
		Cursor cur = conre.query(uri,
				new String[] { "id" }, 
				"status=?", new String[] {"0"}, null);
		// A null cursor counts as zero pending rows, which ends the commit loop at once.
		int count = cur != null ? cur.getCount() : 0;
		if (cur != null) cur.close();
		return count;
	}
	
	public static void deleteById(Context context, Uri uri, String id){
		ContentResolver conre = context.getContentResolver();
		// The id argument is used as the whole selection string, with no selection arguments.
		conre.delete(uri, id, null);
	}
	
	public static void updateByIdWhenSuccess(Context context, Uri uri, ContentValues values, String selection, String[] selectionArgs){
		ContentResolver conre = context.getContentResolver();
		// Same update as updateByIdWhenFail; only the values passed in decide the row's new
		// status.
		conre.update(uri, values, selection, selectionArgs);
	}
	
	public static void updateByIdWhenFail(Context context, Uri uri, ContentValues values, String selection, String[] selectionArgs){
		ContentResolver conre = context.getContentResolver();
		conre.update(uri, values, selection, selectionArgs);
	}
	
}
