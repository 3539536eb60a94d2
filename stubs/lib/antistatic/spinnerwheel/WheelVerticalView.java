/*
 * Stand-in for antistatic.spinnerwheel.WheelVerticalView of the android-spinnerwheel library (not
 * served by any registry): a vertical picker showing a given number of items. It is the kankan
 * WheelView stand-in beside it with that count settable. Own code, written from the app's callers.
 */
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;

import kankan.wheel.widget.WheelView;

public class WheelVerticalView extends WheelView {

	public WheelVerticalView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		showItems();
	}
}
