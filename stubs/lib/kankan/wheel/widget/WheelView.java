/*
 * Stand-in for kankan.wheel.widget.WheelView of the Android-Wheel library (not served by any
 * registry): a vertical picker. It shows the adapter's items around the current one (the current
 * item at full strength, the others dimmed). Dragging moves the current item one step per item
 * height, and tapping an item makes it current; either way the scrolling listeners hear the start
 * and the end and the changing listeners each change. Own code, written from the app's callers.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends LinearLayout {

	protected int visibleItems = 5;
	private WheelViewAdapter adapter;
	/** -1 while no item is chosen: before the first item is set and when the adapter has none. */
	private int currentItem = -1;
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private int touchSlop;
	private float downY;
	private int downItem;
	private boolean scrolling;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** The current item stays when the new adapter has it, else none is chosen. */
	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		adapter = viewAdapter;
		if (currentItem >= adapter.getItemsCount())
			currentItem = -1;
		showItems();
	}

	/**
	 * Gives -1 before any item is set in this stub, unlike Android-Wheel, whose wheel starts at
	 * item 0.
	 */
	public int getCurrentItem() {
		return currentItem;
	}

	/** An index outside the items, or the current one, changes nothing and tells no one. */
	public void setCurrentItem(int index) {
		if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem)
			return;
		int old = currentItem;
		currentItem = index;
		showItems();
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners))
			listener.onChanged(this, old, index);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	protected void showItems() {
		removeAllViews();
		int count = adapter == null ? 0 : adapter.getItemsCount();
		int center = Math.max(currentItem, 0);
		for (int i = center - visibleItems / 2; i <= center + visibleItems / 2; i++) {
			View item;
			if (i >= 0 && i < count) {
				item = adapter.getItem(i, null, this);
				item.setAlpha(i == currentItem ? 1f : 0.4f);
				final int index = i;
				item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						scrollStarted();
						setCurrentItem(index);
						scrollFinished();
					}
				});
			} else {
				item = new View(getContext());
			}
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		}
	}

	private void scrollStarted() {
		for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners))
			listener.onScrollingStarted(this);
	}

	private void scrollFinished() {
		for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners))
			listener.onScrollingFinished(this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			downItem = Math.max(currentItem, 0);
		}
		return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downY) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			downItem = Math.max(currentItem, 0);
			return true;
		}
		if (adapter == null || adapter.getItemsCount() == 0)
			return true;
		if (!scrolling && Math.abs(ev.getY() - downY) > touchSlop) {
			scrolling = true;
			scrollStarted();
		}
		if (scrolling) {
			// Dragging up brings the later items to the middle.
			int itemHeight = Math.max(1, getHeight() / visibleItems);
			int index = downItem + Math.round((downY - ev.getY()) / itemHeight);
			setCurrentItem(Math.max(0, Math.min(adapter.getItemsCount() - 1, index)));
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				scrolling = false;
				scrollFinished();
			}
		}
		return true;
	}
}
