/*
 * Holds the content authority, the list and item MIME types, and one nested class for each of the
 * receiving, sending and signing tables, giving its table name and content URI. Each nested class
 * implements BaseColumns, so it also carries the standard _ID and _COUNT column names.
 */
package com.dk.android;

import android.net.Uri;
import android.provider.BaseColumns;

public class UriProvider {
	public static final String AUTHORITY = "com.dk.android";
	/**
	 * The dir type describes a set of rows and the item type a single row; both use the clock
	 * subtype.
	 */
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/clock";
	public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/clock";
	
	public static final class ReceivingColumns implements BaseColumns {
		
		public static final String TABLE_NAME = "receiving";
		
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
				+ "/receivings");
	}
	
	public static final class SendingColumns implements BaseColumns {
		
		public static final String TABLE_NAME = "sending";
		
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
				+ "/sendings");
	}
	
	public static final class SigningColumns implements BaseColumns {
		
		public static final String TABLE_NAME = "signing";
		
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
				+ "/signings");
	}
}
