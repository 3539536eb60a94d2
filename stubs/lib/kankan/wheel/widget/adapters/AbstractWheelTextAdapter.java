/*
 * Stand-in for kankan.wheel.widget.adapters.AbstractWheelTextAdapter of the Android-Wheel library
 * (not served by any registry): wheel items made of text. Each item is the item layout (or a plain
 * TextView when there is none) with getItemText in its text view. Own code, written from the
 * app's callers.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

	protected static final int NO_RESOURCE = 0;

	protected Context context;
	private int itemResourceId;
	private int itemTextResourceId;

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResourceId = itemResource;
		this.itemTextResourceId = itemTextResource;
	}

	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	protected abstract CharSequence getItemText(int index);

	/**
	 * This stub never checks the index, unlike Android-Wheel, which gives null outside the items.
	 */
	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		View view = cachedView;
		if (view == null && itemResourceId == NO_RESOURCE) {
			TextView text = new TextView(context);
			text.setGravity(Gravity.CENTER);
			view = text;
		} else if (view == null) {
			view = LayoutInflater.from(context).inflate(itemResourceId, parent, false);
		}
		TextView text = (TextView) (itemTextResourceId == NO_RESOURCE ? view : view.findViewById(itemTextResourceId));
		text.setText(getItemText(index));
		return view;
	}
}
