/*
 * Builds a confirmation dialog on DKDialog, so it also works when called from a tab page. The
 * close icon and cancel only dismiss it. Confirm dismisses it and opens the dialer through
 * ACTION_DIAL with a tel: URI, which fills in the number but leaves placing the call to the user.
 */
package com.dk.android.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dk.android.R;

/**
 * Asks before calling a number; on confirmation the dialer opens with the number filled in.
 */
public class PhonePlayer {

	public static void makeCall(final Activity context, final String phoneNumber) {
		final DKDialog dialog = new DKDialog(context, R.style.MyDialog);
		dialog.setContentView(R.layout.common_alertdialog);
		((TextView) dialog.findViewById(R.id.customviewtvTitle)).setText("拨打电话");
		((TextView) dialog.findViewById(R.id.tv_common_alerdialog_content)).setText("是否拨打 " + phoneNumber + " ?");
		View.OnClickListener close = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		};
		dialog.findViewById(R.id.customviewtvimgCancel).setOnClickListener(close);
		dialog.findViewById(R.id.b_cancel).setOnClickListener(close);
		dialog.findViewById(R.id.b_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The number is put into the URI as given, with no check, so an empty number opens
				// the dialer blank.
				context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
			}
		});
		dialog.show();
	}
}
