/*
 * Stand-in for kankan.wheel.widget.OnWheelScrollListener of the Android-Wheel library (not served
 * by any registry): told when the user starts and stops turning a WheelView. Own code, written
 * from the app's callers.
 */
package kankan.wheel.widget;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
