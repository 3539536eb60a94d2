package com.dk.android.pojo;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * The phone's type lists from the server, each an id -> name map.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PhoneTypes {

	private Map<String, String> contractAttrib;

	public Map<String, String> getContractAttrib() {
		return contractAttrib;
	}

	public void setContractAttrib(Map<String, String> contractAttrib) {
		this.contractAttrib = contractAttrib;
	}

	/**
	 * Replaces the rows of a two-column lookup table (id, name) with the given map, making the
	 * table when it is missing.
	 */
	public static void insertIntoTableByDb(SQLiteDatabase db, Map<String, String> data, String tableName) {
		// One transaction, so a failure part-way rolls back and leaves the old rows instead of a
		// half-filled table.
		db.beginTransaction();
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (id TEXT, name TEXT)");
			// Deleting every row first makes the map the table's whole content; ids missing from
			// the map disappear.
			db.delete(tableName, null, null);
			// An empty map leaves the table empty; a null map throws here and the delete is rolled
			// back.
			for (Map.Entry<String, String> entry : data.entrySet()) {
				ContentValues values = new ContentValues();
				values.put("id", entry.getKey());
				values.put("name", entry.getValue());
				db.insert(tableName, null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
