/*
 * Plays a press animation on a button while it is held and clears it on release or cancel; onTouch
 * returns false so the button's own click handling still gets the event.
 */
package com.dk.android.customized;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.dk.android.R;

public class ButtonTouchListener implements View.OnTouchListener {

	private Button button;
	private Context context;

	public ButtonTouchListener(Context context, Button button) {
		this.context = context;
		this.button = button;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The animation is loaded again on every touch event, including moves, though only
		// ACTION_DOWN starts it.
		Animation animation = AnimationUtils.loadAnimation(context,R.anim.common_button_touch_animation);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			button.startAnimation(animation);
			break;

		// A release or a cancelled gesture (a parent taking the touch) clears the animation.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			button.clearAnimation();
			break;
		}
		return false;
	}

}
