package com.dk.android.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * A themed dialog. Opened from a tab page of MainActivity, it uses MainActivity's window, as a
 * page hosted in an ActivityGroup has none of its own to show a dialog on.
 */
public class DKDialog extends Dialog {

	public DKDialog(Context context, int theme) {
		// A context that is not an Activity, or an Activity with no parent, is used unchanged.
		super(context instanceof Activity && ((Activity) context).getParent() != null
				? ((Activity) context).getParent() : context, theme);
	}
}
