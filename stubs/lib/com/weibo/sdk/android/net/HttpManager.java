/*
 * Stand-in for com.weibo.sdk.android.net.HttpManager of the Sina Weibo Android SDK, which no
 * registry serves: the two calls the app makes, done with HttpURLConnection. A network failure
 * is thrown as the plain IOException (a connect timeout as ConnectTimeoutException), an answer
 * other than 200 as WeiboException(body, status); otherwise the body is returned as it is.
 */
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.WeiboParameters;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.apache.http.conn.ConnectTimeoutException;
import org.codehaus.jackson.map.ObjectMapper;

public class HttpManager {

	private static final int CONNECT_TIMEOUT = 10000;
	private static final int READ_TIMEOUT = 30000;

	private static final ObjectMapper MAPPER = new ObjectMapper();

	/**
	 * Sends the request with the parameters url-encoded, after "?" for a GET and as a form body for
	 * a POST, and returns the body. The file upload of the SDK is not stood in for (the app passes
	 * no file).
	 */
	public static String tryOpenUrl(String url, String method, WeiboParameters params, String file) throws Exception {
		String query = params.encodeUrl();
		if (method.equals("POST")) {
			return post(url, query, "application/x-www-form-urlencoded");
		}
		HttpURLConnection conn = connect(query.length() > 0 ? url + "?" + query : url, method);
		return answer(conn);
	}

	/**
	 * Posts the object as JSON (a String is taken as JSON already) and returns the body.
	 */
	public static String postUrlWithObject(String url, Object obj) throws Exception {
		String json = obj instanceof String ? (String) obj : MAPPER.writeValueAsString(obj);
		return post(url, json, "application/json; charset=UTF-8");
	}

	private static String post(String url, String body, String type) throws IOException, WeiboException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", type);
		conn = connect(conn, "POST");
		OutputStream out = conn.getOutputStream();
		out.write(body.getBytes("UTF-8"));
		out.close();
		return answer(conn);
	}

	private static HttpURLConnection connect(String url, String method) throws IOException {
		return connect((HttpURLConnection) new URL(url).openConnection(), method);
	}

	private static HttpURLConnection connect(HttpURLConnection conn, String method) throws IOException {
		conn.setRequestMethod(method);
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		try {
			conn.connect();
		} catch (SocketTimeoutException e) {
			throw new ConnectTimeoutException(e.getMessage());
		}
		return conn;
	}

	private static String answer(HttpURLConnection conn) throws IOException, WeiboException {
		try {
			int status = conn.getResponseCode();
			InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buffer = new byte[8192];
				int count;
				while ((count = in.read(buffer)) != -1) {
					body.write(buffer, 0, count);
				}
				in.close();
			}
			String text = body.toString("UTF-8");
			if (status != HttpURLConnection.HTTP_OK) {
				throw new WeiboException(text, status);
			}
			return text;
		} finally {
			conn.disconnect();
		}
	}
}
