/*
 * Turns an exception from a network call into a message code and sends it to a
 * NetworkErrorHandler, which shows the matching toast. The checks run in a fixed order: connect
 * timeout, HtmlException by status code, IOException, WeiboException, then anything else as
 * unknown.
 */
package com.dk.android.customized;

import android.os.Message;

import com.dk.android.exception.HtmlException;
import com.weibo.sdk.android.WeiboException;

import java.io.IOException;

import org.apache.http.conn.ConnectTimeoutException;

public class ErrorOperator {

    public static void deal(Exception e, NetworkErrorHandler handler,
                            String uiType) {
        // This check must stay ahead of the IOException branch, because ConnectTimeoutException is
        // an IOException subclass; moved later, timeouts would be reported as I/O errors.
        if (e instanceof ConnectTimeoutException) {
            handler.sendEmptyMessage(NetworkErrorHandler.TIMEOUT_EXCEPTION);
        } else if (e instanceof HtmlException) {
            HtmlException he = (HtmlException) e;
            // Status 100, 400 and 700 map to 5000, 6000 and 7000, and 888 maps to 8888, while 990
            // to 993 and 999 keep the same number. Any other status sends nothing, so no toast
            // appears.
            if (he.getStatusCode() == 100) {
                handler.sendEmptyMessage(NetworkErrorHandler.SESSION_EXCEPTION);
            } else if (he.getStatusCode() == 400) {
                handler.sendEmptyMessage(NetworkErrorHandler.PERMISSION_EXCEPTION);
            } else if (he.getStatusCode() == 700) {
                handler.sendEmptyMessage(NetworkErrorHandler.CANNOT_SCAN_EXCEPTION);
            } else if (he.getStatusCode() == 888) {
                handler.sendEmptyMessage(NetworkErrorHandler.SCAN_FINISH_EXCEPTION);
            } else if (he.getStatusCode() == 999) {
                handler.sendEmptyMessage(NetworkErrorHandler.SCAN_CANNOT_BACK);
            } else if(he.getStatusCode() == 990) {
            	handler.sendEmptyMessage(NetworkErrorHandler.SCAN_INVALIDE_NO);
            } else if(he.getStatusCode() == 991) {
                handler.sendEmptyMessage(NetworkErrorHandler.SCAN_MUST_FIRST);
            } else if(he.getStatusCode() == 992) {
            	handler.sendEmptyMessage(NetworkErrorHandler.SCAN_NOT_EXSITED);
            } else if(he.getStatusCode() == 993 ) {
            	handler.sendEmptyMessage(NetworkErrorHandler.SCAN_ALREADY_TURN);
            }
        } else if (e instanceof IOException) {
            Message msg = new Message();
            msg.what = NetworkErrorHandler.IO_EXCEPTION;
            // uiType must be a decimal integer string, or Integer.valueOf throws
            // NumberFormatException; for example, "3" gives arg1 = 3, which the handler receives
            // with the IO_EXCEPTION code.
            msg.arg1 = Integer.valueOf(uiType);
            Integer currentFails = Integer.valueOf(uiType);
            if (currentFails > 10 && currentFails % 10 == 0) {
            } else {
            }
            handler.sendMessage(msg);
        } else if (e instanceof WeiboException) {
            handler.sendEmptyMessage(NetworkErrorHandler.WEIBO_EXCEPTION);
        } else {
            handler.sendEmptyMessage(NetworkErrorHandler.UNKNOWN_EXCEPTION);
        }
    }
}
