package com.dk.android.customized;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.dk.android.R;

/**
 * Shows a modal loading dialog while a callback runs on a worker thread, then dismisses it.
 */
public class ProgressDialogHelper {

	private final int SHOW = 1;
	private final int DISMISS = 0;

	private Context mContext;
	private String mMessage;
	private ProgressCallBack mCallBack;
	private Dialog dialog;

	public ProgressDialogHelper(Context context) {
		mContext = context;
	}

	/**
	 * The dialog is shown and the worker started from the UI thread's queue, so both happen after
	 * the caller's click handler has returned (callers assign the Handler their callback uses
	 * after this call). The title is not shown.
	 */
	public void showProgressDialog(String title, String message, ProgressCallBack progressCallBack) {
		mMessage = message;
		// A second call before SHOW is handled replaces both fields, so only the last message and
		// callback are used.
		mCallBack = progressCallBack;
		handler.sendEmptyMessage(SHOW);
	}

	public interface ProgressCallBack {
		public void action();
	}

	/**
	 * Bound to the main looper, so the dialog is built and dismissed on the UI thread whichever
	 * thread posts.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW:
				// A tab page of MainActivity has no window of its own to show a dialog on.
				Context owner = mContext;
				if (owner instanceof Activity && ((Activity) owner).getParent() != null)
					owner = ((Activity) owner).getParent();
				dialog = new Dialog(owner, R.style.MyDialog);
				dialog.setContentView(R.layout.common_progressdialog);
				((TextView) dialog.findViewById(R.id.tv_loadingmsg)).setText(mMessage);
				// One full turn every 1000 ms around the image's centre, repeated until the dialog
				// goes.
				Animation rotation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				rotation.setDuration(1000);
				rotation.setRepeatCount(Animation.INFINITE);
				rotation.setInterpolator(new LinearInterpolator());
				dialog.findViewById(R.id.loadingImageView).startAnimation(rotation);
				dialog.show();
				// The action runs off the UI thread, so it may block on network work.
				new Thread() {
					public void run() {
						try {
							mCallBack.action();
						} finally {
							// Sent from the finally block, so the dialog is dismissed even when
							// the action throws.
							handler.sendEmptyMessage(DISMISS);
						}
					}
				}.start();
				break;
			case DISMISS:
				// The action may have finished the activity, whose window is then gone.
				try {
					dialog.dismiss();
				} catch (RuntimeException e) {
				}
				break;
			}
		}
	};
}
