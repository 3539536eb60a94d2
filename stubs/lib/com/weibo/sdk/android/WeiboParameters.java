/*
 * Stand-in for com.weibo.sdk.android.WeiboParameters of the Sina Weibo Android SDK, which no
 * registry serves: the request parameters the app adds, url-encoded by HttpManager.
 */
package com.weibo.sdk.android;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class WeiboParameters {

	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public void add(String key, String value) {
		params.put(key, value);
	}

	/**
	 * "k1=v1&k2=v2", each key and value url-encoded as UTF-8; empty when nothing was added.
	 */
	public String encodeUrl() throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
		}
		return sb.toString();
	}
}
