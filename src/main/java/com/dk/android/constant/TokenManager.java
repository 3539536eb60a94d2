package com.dk.android.constant;

import com.dk.android.pojo.QFUser;
import com.dk.android.service.AppContext;

/**
 * The session the server granted at login: its id (sent as jsessionid), the user's id, and the
 * user it was granted to (AppContext "user" at that moment).
 */
public class TokenManager {

	private static TokenManager instance;

	private String token;
	private String userId;
	private QFUser user;

	private TokenManager() {
	}

	public static synchronized TokenManager getInstance() {
		if (instance == null) {
			instance = new TokenManager();
		}
		return instance;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
		// The user is captured when the token is set. A later change to AppContext "user" does not
		// reach getUser.
		this.user = (QFUser) AppContext.getInstance().getBusinessData("user");
	}

	public QFUser getUser() {
		return user;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		// PushService also uses this id as its MQTT client id.
		this.userId = userId;
	}
}
