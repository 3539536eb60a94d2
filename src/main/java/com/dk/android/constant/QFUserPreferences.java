package com.dk.android.constant;

import android.content.Context;
import android.content.SharedPreferences;

import com.dk.android.pojo.QFUser;

/**
 * The remembered account ("记住密码"), also the one an offline login is checked against.
 */
public class QFUserPreferences {

	private static final String MASTER_ORG_ID = "masterOrgId";
	private static final String LOGON_NAME = "logonName";
	private static final String PASSWORD = "password";

	private SharedPreferences preferences;

	private QFUserPreferences(Context context) {
		// Always opened through the application context, so no instance keeps an activity alive.
		preferences = context.getSharedPreferences("qf_user", Context.MODE_PRIVATE);
	}

	/**
	 * A light wrapper; every instance reads and writes the same stored preferences.
	 */
	public static QFUserPreferences getInstance(Context context) {
		return new QFUserPreferences(context.getApplicationContext());
	}

	/**
	 * The remembered user; when none is remembered, the user the server last granted a session to,
	 * so the local lists still have an owner. Null when neither is there.
	 */
	public QFUser getUser() {
		// Only the logon name decides whether a user is remembered. The org id and password may
		// then be null.
		String logonName = preferences.getString(LOGON_NAME, null);
		if (logonName != null) {
			return new QFUser(preferences.getString(MASTER_ORG_ID, null), logonName,
					preferences.getString(PASSWORD, null));
		}
		// Can be null before any login in this process.
		return TokenManager.getInstance().getUser();
	}

	public void setUser(QFUser user) {
		preferences.edit().putString(MASTER_ORG_ID, user.getMasterOrgId())
				.putString(LOGON_NAME, user.getLogonName())
				.putString(PASSWORD, user.getPassword()).commit();
	}

	public void clearUser() {
		// This empties the whole "qf_user" file, so getUser falls back to the session user.
		preferences.edit().clear().commit();
	}
}
