/*
 * Shows a logout confirmation built on a ProgressDialog with a custom layout. showProgressDialog
 * posts SHOW to an internal Handler, which creates and shows the dialog on that handler's thread,
 * swaps in the setting_logout layout, and wires its views. One button dismisses the dialog, opens
 * the login screen and finishes MainActivity.instance; another only dismisses; a tap on the layout
 * itself shows a hint toast. The progressDialog field is shared by SHOW and DISMISS, so a DISMISS
 * must come after a SHOW.
 */
package com.dk.android.customized;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dk.android.R;
import com.dk.android.core.MainActivity;
import com.dk.android.signin.LoginActivity;

public class EProgressDialogHelper {

    /**
     * These are the handler's message codes; DISMISS acts on whatever dialog the most recent SHOW
     * created.
     */
    private final int SHOW = 1;
    private final int DISMISS = 0;

    private Context mContext;
    private String mTitle;
    private String mMessage;
    private ProgressDialog progressDialog = null;


    public EProgressDialogHelper(Context context) {
        mContext = context;
    }


    public void showProgressDialog(String title, String message ,
                                   final ProgressCallBack progressCallBack) {
        mTitle = title;
        mMessage = message;
        
        // Going through the handler lets callers on any thread ask for the dialog, while the
        // dialog itself is built on the handler's thread.
        handler.sendEmptyMessage(SHOW);
        
        new Thread() {
			public void run() {
			};
		}.start();

    }


    public interface ProgressCallBack {

        public void action();
    }


    /**
     * This uses the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs this helper, and that thread must have one, as the main thread does.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("deprecation")
		public void handleMessage(Message msg) {
            switch (msg.what) {
                case DISMISS:
                    progressDialog.dismiss();
                    break;
                case SHOW:
                    progressDialog = new ProgressDialog(mContext);
                    progressDialog.setTitle(null);
                    progressDialog.setMessage(null);
                    progressDialog.setIndeterminate(false);
                    progressDialog.setCancelable(true);
                    progressDialog.setOnCancelListener(null);
                    progressDialog.getWindow().setWindowAnimations(
                            R.style.MyDialogStyleBottom);
                    progressDialog.show();

                    // The content view is replaced after show(), because ProgressDialog installs
                    // its own layout when it is first shown and would overwrite an earlier
                    // setContentView.
                    progressDialog.setContentView(R.layout.setting_logout);

                    // These lookups only succeed after the custom layout has been set just above.
                    LinearLayout layout = (LinearLayout) progressDialog
                            .findViewById(R.id.exit_layout2);
                    
                    layout.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							Toast.makeText(mContext, "提示：点击窗口外部关闭窗口！", Toast.LENGTH_SHORT).show();
						}
					});
                    
                    Button exit0 = (Button) progressDialog
                            .findViewById(R.id.exitBtn0);
                    exit0.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            
                            // The dialog is dismissed before the main activity finishes so its
                            // window is not left attached to a finishing activity;
                            // MainActivity.instance must be set here, or finish() throws.
                            progressDialog.dismiss();
                            mContext.startActivity(new Intent(mContext , LoginActivity.class));
                            MainActivity.instance.finish();;
                        }
                    });
                    Button exit1 = (Button) progressDialog
                            .findViewById(R.id.exitBtn1);
                    exit1.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                           
                            progressDialog.dismiss();
                        }
                    });
                    break;
            }
        };
    };



}
