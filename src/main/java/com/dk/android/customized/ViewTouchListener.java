package com.dk.android.customized;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.dk.android.R;

/**
 * Plays the touch animation while a view is held and clears it on release, as ButtonTouchListener
 * does for buttons. The event is left unconsumed, so the view's click listener still runs.
 */
public class ViewTouchListener implements View.OnTouchListener {

	private Context context;
	/**
	 * The animated view may differ from the view this listener is set on.
	 */
	private View view;

	public ViewTouchListener(Context context, View view) {
		this.context = context;
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The animation is loaded again on every press.
			view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.common_button_touch_animation));
			break;
		case MotionEvent.ACTION_UP:
		// ACTION_CANCEL clears the animation too, so a touch taken over by a scrolling parent does
		// not leave the view animated.
		case MotionEvent.ACTION_CANCEL:
			view.clearAnimation();
			break;
		}
		return false;
	}
}
