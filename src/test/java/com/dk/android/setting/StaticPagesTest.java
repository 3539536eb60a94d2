/*
 * Starts each of the three pages the settings tab opens and checks that the picture shown is the
 * expected drawable. assertShows takes the first child of the first child of the content view, so
 * it needs each layout to put its ImageView there.
 */
package com.dk.android.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.dk.android.R;

/** The about, code and map pages that the settings tab opens show their one picture. */
@RunWith(RobolectricTestRunner.class)
public class StaticPagesTest {

	private void assertShows(Class<? extends Activity> page, int picture) {
		Activity activity = Robolectric.setupActivity(page);
		ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
		ImageView image = (ImageView) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
		// The cast needs the page's picture to be a bitmap drawable; assertNotNull then fails if
		// the ImageView has no picture.
		BitmapDrawable shown = (BitmapDrawable) image.getDrawable();
		assertNotNull(shown);
		// Only the bitmap widths are compared: the shown picture must decode to the same width as
		// the expected resource.
		BitmapDrawable expected = (BitmapDrawable) activity.getResources().getDrawable(picture);
		assertEquals(expected.getBitmap().getWidth(), shown.getBitmap().getWidth());
	}

	@Test
	public void settingsPagesShowTheirPictures() {
		assertShows(AboutDK.class, R.drawable.dk);
		assertShows(CodeActivity.class, R.drawable.code);
		assertShows(MapActivity.class, R.drawable.map);
	}
}
