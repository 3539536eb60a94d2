package com.dk.android.customized;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SlidingDrawer;

/**
 * The bottom menu drawer of core_main; it behaves as the platform SlidingDrawer.
 */
public class DKSlidingDrawer extends SlidingDrawer {

	/**
	 * The two-argument constructor is the one layout inflation calls.
	 */
	public DKSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
