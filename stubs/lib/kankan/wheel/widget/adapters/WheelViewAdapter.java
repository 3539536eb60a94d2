/*
 * Stand-in for kankan.wheel.widget.adapters.WheelViewAdapter of the Android-Wheel library (not
 * served by any registry): the items a WheelView shows. Own code, written from the app's callers.
 */
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
	int getItemsCount();

	View getItem(int index, View cachedView, ViewGroup parent);
}
