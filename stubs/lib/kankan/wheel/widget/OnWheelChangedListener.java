/*
 * Stand-in for kankan.wheel.widget.OnWheelChangedListener of the Android-Wheel library (not served
 * by any registry): told when a WheelView's current item changes. Own code, written from the
 * app's callers.
 */
package kankan.wheel.widget;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
