package com.dk.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dk.backend.Backend;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README, "Start"): the backend stand-in, then the manifest's launcher
 * activity as a user's tap on the app icon opens it, drawn to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Backend.start();
		TestHost.install();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.dk.android");
		// The class comes from the manifest's launcher entry through Class.forName, so no screen
		// class is named here.
		Activity screen = Robolectric.buildActivity((Class<Activity>) Class.forName(
				launch.getComponent().getClassName()), launch).setup().get();
		View root = screen.getWindow().getDecorView();
		// The size comes from the decor view after setup; Bitmap.createBitmap throws if the width
		// or height is 0.
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream o = new FileOutputStream("target/start.png")) {
			// PNG is lossless, so the quality of 100 is ignored.
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		System.out.println("Started " + launch.getComponent().getClassName() + ": target/start.png");
		Backend.stop();
	}
}
