package com.dk.android.constant;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The switches on the settings page: push mode and night mode, both off until turned on.
 */
public class SettingPreferences {

	private static final String PUSH_MODE_OPEN = "pushModeOpen";
	private static final String NIGHT_MODE_OPEN = "nightModeOpen";

	private SharedPreferences preferences;

	private SettingPreferences(Context context) {
		// Every instance opens the same "setting" file through the application context.
		preferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
	}

	/**
	 * A light wrapper; every instance reads and writes the same stored preferences.
	 */
	public static SettingPreferences getInstance(Context context) {
		return new SettingPreferences(context.getApplicationContext());
	}

	public boolean getPushModeOpen() {
		return preferences.getBoolean(PUSH_MODE_OPEN, false);
	}

	public void setPushModeOpen(boolean open) {
		// commit writes before returning, so a read straight after sees the new value.
		preferences.edit().putBoolean(PUSH_MODE_OPEN, open).commit();
	}

	public boolean getNightModeOpen() {
		return preferences.getBoolean(NIGHT_MODE_OPEN, false);
	}

	public void setNightModeOpen(boolean open) {
		preferences.edit().putBoolean(NIGHT_MODE_OPEN, open).commit();
	}
}
