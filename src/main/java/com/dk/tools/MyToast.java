package com.dk.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dk.android.R;

/**
 * Shows a toast drawn with the custom_toast layout. Callers never call show(), so makeText shows
 * the toast itself.
 */
public class MyToast {

	public static void makeText(Context context, CharSequence text, int duration) {
		View view = LayoutInflater.from(context).inflate(R.layout.custom_toast, null);
		((TextView) view.findViewById(R.id.toast_text)).setText(text);
		// Toast.makeText supplies the duration; its default view is then replaced by the custom
		// layout.
		Toast toast = Toast.makeText(context, text, duration);
		toast.setView(view);
		toast.show();
	}
}
