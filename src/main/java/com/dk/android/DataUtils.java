/*
 * Reads rows from the provider URI in UriProvider.ReceivingColumns, newest id first, and turns
 * each row's JSON str column into a PhoneOrderInfo paired with the row id. The cursor helpers
 * build a descending-id query with a LIMIT appended to the sort order. getData then pages
 * backwards, either from the top or from below a given id. getExpressCount returns the table's
 * total row count.
 */
package com.dk.android;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.dk.android.constant.ObjectMapperProducer;
import com.dk.ce.business.object.bol.NativePhoneOrderInfo;
import com.dk.ce.business.object.bol.PhoneOrderInfo;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

public class DataUtils {

    public static Cursor getCursor(Context context, String id, String rows) {
        ContentResolver conre = context.getContentResolver();
        // The row limit travels in the sort-order string: rows "20" gives " id DESC LIMIT 20". The
        // id<? bound lets the next page start just below the last id already seen.
        return conre.query(UriProvider.ReceivingColumns.CONTENT_URI,
                new String[]{"id", "sid", "str"}, "id<?", new String[]{id}, " id DESC LIMIT " + rows);
    }

    public static Cursor getFirstCursor(Context context, String rows) {
        ContentResolver conre = context.getContentResolver();
        return conre.query(UriProvider.ReceivingColumns.CONTENT_URI,
                new String[]{"id", "sid", "str"}, null, null, " id DESC LIMIT " + rows);
    }

    /**
     * Pages past a known id: pass the smallest id from the previous page to get the next older
     * batch.
     */
    public static List<NativePhoneOrderInfo> getData(Context context, String id, String rows) {
        List<NativePhoneOrderInfo> list = new ArrayList<NativePhoneOrderInfo>();
        Cursor cur = getCursor(context, id, rows);
        ObjectMapper om = ObjectMapperProducer.getInstance();
        System.out.println("个数" + (cur != null ? cur.getCount() : 0));
        if (cur != null) {
            if (cur.getCount() != 0) {
                cur.moveToFirst();
                while (!cur.isAfterLast()) {
                    String src = cur.getString(cur.getColumnIndex("str"));
                    try {
                        NativePhoneOrderInfo info = new NativePhoneOrderInfo();
                        // A row whose JSON fails to parse is printed and skipped, so the list can
                        // be shorter than the cursor count.
                        PhoneOrderInfo p = om.readValue(src, PhoneOrderInfo.class);
                        // Column 0 is id because the projection lists id first.
                        info.setNativeId(cur.getString(0));
                        info.setPhoneOrderInfo(p);
                        list.add(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cur.moveToNext();
                }
            }
            cur.close();
        }
        return list;
    }

    /**
     * Loads the first page, using the same loop as the paged overload but with no id bound.
     */
    public static List<NativePhoneOrderInfo> getData(Context context, String rows) {
        List<NativePhoneOrderInfo> list = new ArrayList<NativePhoneOrderInfo>();
        Cursor cur = getFirstCursor(context, rows);
        ObjectMapper om = ObjectMapperProducer.getInstance();
        System.out.println("个数" + (cur != null ? cur.getCount() : 0));
        if (cur != null) {
            if (cur.getCount() != 0) {
                cur.moveToFirst();
                while (!cur.isAfterLast()) {
                    String src = cur.getString(cur.getColumnIndex("str"));
                    try {
                        NativePhoneOrderInfo info = new NativePhoneOrderInfo();
                        PhoneOrderInfo p = om.readValue(src, PhoneOrderInfo.class);
                        info.setNativeId(cur.getString(0));
                        info.setPhoneOrderInfo(p);
                        list.add(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cur.moveToNext();
                }
            }
            cur.close();
        }
        return list;
    }

    /**
     * Fetches only the id column to count every row. There is no owner filter, unlike the count in
     * MultiDataUtils.
     */
    public static int getExpressCount(Context context) {
        ContentResolver conre = context.getContentResolver();
        Cursor cur = conre.query(UriProvider.ReceivingColumns.CONTENT_URI,
                new String[]{"id"}, null, null, null);
        // Assumes the provider returns a cursor.
        int count = cur.getCount();
        cur.close();
        return count;
    }
}
