package com.dk.android;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host set-up: Robolectric does not emulate the package-manager call behind the SDK-sandbox check that
 * ActivityThread makes when LocalActivityManager (MainActivity's tabs) launches a child activity.
 * A device answers "not a sandbox activity"; so does this shadow.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSandboxAuthority {
	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		// Always false, so ActivityThread launches the tab's child activity as an ordinary one.
		return false;
	}
}
