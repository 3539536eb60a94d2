/*
 * Receives the error codes that ErrorOperator sends and shows each one as a short toast on the
 * given context. The session-expired code also stores an isRelogin flag in AppContext and opens
 * LoginActivity. Codes not listed fall to the default branch and show the unknown-error text.
 */
package com.dk.android.customized;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dk.android.service.AppContext;
import com.dk.android.signin.LoginActivity;

public class NetworkErrorHandler extends Handler {

    /**
     * Each code is a msg.what value and must be distinct, because the switch keys on it. The
     * SCAN_* codes below 1000 equal the server status codes they come from, whereas
     * SCAN_FINISH_EXCEPTION is 8888 for server status 888.
     */
    public static final int TIMEOUT_EXCEPTION = 1000;
    public static final int IO_EXCEPTION = 2000;
    public static final int WEIBO_EXCEPTION = 3000;
    public static final int UNKNOWN_EXCEPTION = 4000;
    public static final int SESSION_EXCEPTION = 5000;
    public static final int PERMISSION_EXCEPTION = 6000;
    public static final int CANNOT_SCAN_EXCEPTION = 7000;
    public static final int SCAN_FINISH_EXCEPTION = 8888;
    public static final int SCAN_CANNOT_BACK = 999;
    public static final int SCAN_INVALIDE_NO = 990;
    public static final int SCAN_MUST_FIRST = 991;
    public static final int SCAN_NOT_EXSITED = 992;
    public static final int SCAN_ALREADY_TURN = 993;


    /**
     * This context shows the toasts and starts LoginActivity, so it must stay valid while messages
     * are pending.
     */
    private Context context;


    public NetworkErrorHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        // The implicit super() call uses Handler's no-argument constructor, so messages are
        // handled, and toasts shown, on the Looper of the thread that built this handler.
        switch (msg.what) {
            case SCAN_INVALIDE_NO:
            	Toast.makeText(context, "当前订单属于非法面单号", Toast.LENGTH_SHORT).show();
            	break;
            case SCAN_ALREADY_TURN:
            	Toast.makeText(context, "订单已经转件", Toast.LENGTH_SHORT).show();
            	break;
            case SCAN_MUST_FIRST:
            	Toast.makeText(context, "本站点还没扫描，请先执行扫描", Toast.LENGTH_SHORT).show();
            	break;
            case SCAN_NOT_EXSITED:
            	Toast.makeText(context, "面单号不存在，不能执行问题件扫描", Toast.LENGTH_SHORT).show();
            	break;
            case SCAN_CANNOT_BACK:
                Toast.makeText(context, "当前订单，不能进行退件扫描", Toast.LENGTH_SHORT).show();
                break;
            case TIMEOUT_EXCEPTION:
                Toast.makeText(context, "连接服务器超时，请检查本地网络是否连上", Toast.LENGTH_SHORT)
                        .show();
                break;
            case IO_EXCEPTION:
            	Toast.makeText(context, "本地网络已断开，面单号已经存储，连上网络之后再试", Toast.LENGTH_SHORT).show();
                // arg1 holds the uiType that ErrorOperator parsed; here it is only printed to
                // standard output.
                int uiType = msg.arg1;
                System.out.println(uiType);
                break;
            case WEIBO_EXCEPTION:
                Toast.makeText(context, "服务器无法处理请求，回应码非200", Toast.LENGTH_SHORT)
                        .show();
                break;
            case UNKNOWN_EXCEPTION:
                Toast.makeText(context, "未知错误，Sorry", Toast.LENGTH_SHORT).show();
                break;
            case SESSION_EXCEPTION:
                Toast.makeText(context, "安全认证信息已失效了，你去重新登录吧", Toast.LENGTH_SHORT)
                        .show();
                // The flag goes into AppContext's business data before the login screen is
                // started. The intent sets no FLAG_ACTIVITY_NEW_TASK, so the context should be an
                // Activity for startActivity to succeed.
                AppContext.getInstance().addBusinessData("isRelogin", "true");
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                break;
            case PERMISSION_EXCEPTION:
                Toast.makeText(context, "当前操作无权限", Toast.LENGTH_SHORT).show();
                break;
            case CANNOT_SCAN_EXCEPTION:
                Toast.makeText(context, "当前订单已完成或者被取消了，不能进行扫描了", Toast.LENGTH_SHORT).show();
                break;
            case SCAN_FINISH_EXCEPTION:
                Toast.makeText(context, "当前订单已完成，不能进行扫描了", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(context, "未知错误，Sorry", Toast.LENGTH_SHORT).show();
                break;
        }

    }

}
