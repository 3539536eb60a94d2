/*
 * Stand-in for com.weibo.sdk.android.WeiboException of the Sina Weibo Android SDK, which no
 * registry serves: a server answer other than HTTP 200, with its body and status code.
 */
package com.weibo.sdk.android;

public class WeiboException extends Exception {

	private static final long serialVersionUID = 475022994858770424L;

	private int statusCode = -1;

	public WeiboException(String msg, int statusCode) {
		super(msg);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
