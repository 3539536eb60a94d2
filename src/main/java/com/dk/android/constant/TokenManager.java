package com.dk.android.constant;

/**
 * The session the server granted at login: its id (sent as jsessionid) and the user's id.
 */
public class TokenManager {

	private static TokenManager instance;

	private String token;
	private String userId;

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
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
