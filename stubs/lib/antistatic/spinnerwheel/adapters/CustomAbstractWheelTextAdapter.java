/*
 * Stand-in for antistatic.spinnerwheel.adapters.CustomAbstractWheelTextAdapter (the app maker's
 * variant of android-spinnerwheel's text adapter; not served by any registry): wheel items that are
 * plain text views showing getItemText. Built on the kankan text adapter stand-in. Own code,
 * written from the app's callers.
 */
package antistatic.spinnerwheel.adapters;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public abstract class CustomAbstractWheelTextAdapter extends AbstractWheelTextAdapter {

	protected CustomAbstractWheelTextAdapter(Context context) {
		super(context, NO_RESOURCE, NO_RESOURCE);
	}
}
