/*
 * Reads and deletes express records through whichever provider URI the caller passes. Paging
 * queries return rows newest first, with a LIMIT folded into the sort order. The ByOwner variants
 * limit rows to the signed-in user, named as logonName@masterOrgId from QFUserPreferences. getData
 * walks such a cursor, parses each row's JSON str column into a PhoneOrderInfo and pairs it with
 * the row id. getExpressCount counts that owner's rows.
 */
package com.dk.android;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.dk.android.constant.ObjectMapperProducer;
import com.dk.android.constant.QFUserPreferences;
import com.dk.android.pojo.QFUser;
import com.dk.ce.business.object.bol.NativePhoneOrderInfo;
import com.dk.ce.business.object.bol.PhoneOrderInfo;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

public class MultiDataUtils {
    /**
     * Unlike the ByOwner versions, getCursor and getFirstCursor apply no owner filter, and neither
     * getData overload here calls them.
     */
    public static Cursor getCursor(Context context, Uri uri, String id, String rows) {
        ContentResolver conre = context.getContentResolver();
        return conre.query(uri,
                new String[]{"id", "sid", "str"}, "id<?", new String[]{id}, " id DESC LIMIT " + rows);
    }

    public static Cursor getFirstCursor(Context context, Uri uri, String rows) {
        ContentResolver conre = context.getContentResolver();
        return conre.query(uri,
                new String[]{"id", "sid", "str"}, null, null, " id DESC LIMIT " + rows);
    }

    public static Cursor getCursorByOwner(Context context, Uri uri, String id, String rows) {
        ContentResolver conre = context.getContentResolver();
        QFUser user = QFUserPreferences.getInstance(context).getUser();
        // The owner key joins login name and master org id with @, so "u1" and "12" become
        // "u1@12". Rows match only if they were stored with this exact string.
        String owner = user.getLogonName() + "@" + user.getMasterOrgId();
        return conre.query(uri,
                new String[]{"id", "sid", "str"}, "owner=? AND id<?", new String[]{owner, id}, " id DESC LIMIT " + rows);
    }

    public static Cursor getFirstCursorByOwner(Context context, Uri uri, String rows) {
        ContentResolver conre = context.getContentResolver();
        QFUser user = QFUserPreferences.getInstance(context).getUser();
        String owner = user.getLogonName() + "@" + user.getMasterOrgId();
        return conre.query(uri,
                new String[]{"id", "sid", "str"}, "owner=?", new String[]{owner}, " id DESC LIMIT " + rows);
    }

    /**
     * Loads the next page for the current owner: pass the smallest id already shown.
     */
    public static List<NativePhoneOrderInfo> getData(Context context, Uri uri, String id, String rows) {
        List<NativePhoneOrderInfo> list = new ArrayList<NativePhoneOrderInfo>();
        Cursor cur = getCursorByOwner(context, uri, id, rows);
        ObjectMapper om = ObjectMapperProducer.getInstance();
        System.out.println("个数" + (cur != null ? cur.getCount() : 0));
        if (cur != null) {
            if (cur.getCount() != 0) {
                cur.moveToFirst();
                while (!cur.isAfterLast()) {
                    String src = cur.getString(cur.getColumnIndex("str"));
                    try {
                        NativePhoneOrderInfo info = new NativePhoneOrderInfo();
                        // Rows whose JSON does not parse are printed and skipped, so the list may
                        // hold fewer items than the cursor.
                        PhoneOrderInfo p = om.readValue(src, PhoneOrderInfo.class);
                        // Looks up id by column name, so the result does not depend on the
                        // projection order.
                        info.setNativeId(cur.getString(cur.getColumnIndex("id")));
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
     * Loads the first page for the current owner, with no id bound.
     */
    public static List<NativePhoneOrderInfo> getData(Context context, Uri uri, String rows) {
        List<NativePhoneOrderInfo> list = new ArrayList<NativePhoneOrderInfo>();
        Cursor cur = getFirstCursorByOwner(context, uri, rows);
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
                        info.setNativeId(cur.getString(cur.getColumnIndex("id")));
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

    public static int getExpressCount(Context context, Uri uri) {
        ContentResolver conre = context.getContentResolver();
        QFUser user = QFUserPreferences.getInstance(context).getUser();
        String owner = user.getLogonName() + "@" + user.getMasterOrgId();
        Cursor cur = conre.query(uri,
                new String[]{"id"}, "owner=?", new String[]{owner}, null);
        // A null cursor counts as zero rows.
        if (cur != null) {
            int count = cur.getCount();
            cur.close();
            return count;
        } else {
            return 0;
        }
    }

    public static boolean deleteExpressInfoBySid(Context context, Uri uri, String sid) {
        ContentResolver conre = context.getContentResolver();
        // True when at least one row with this sid was deleted from the table the uri matches. The
        // filter is sid only, with no owner check.
        return conre.delete(uri, "sid=?", new String[]{sid}) > 0;
    }

    public static boolean deleteExpressInfoBySidInReceivingList(Context context, Uri uri, String sid) {
        return false;
    }

    public static boolean deleteExpressInfoBySidInSendingList(Context context, Uri uri, String sid) {
        return false;
    }

    public static boolean deleteExpressInfoBySidInSigningList(Context context, Uri uri, String sid) {
        return false;
    }

}
