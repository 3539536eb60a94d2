package com.dk.android;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host set-up: ViewAnimator (MainActivity's ViewFlipper of tab pages) runs the platform's own
 * code, as on a device. Robolectric's default shadow keeps a displayed index of its own that does
 * not wrap, so a page added at 0 after setDisplayedChild(0) left every page hidden.
 */
@Implements(ViewAnimator.class)
public class ShadowDeviceViewAnimator extends ShadowViewGroup {
}
