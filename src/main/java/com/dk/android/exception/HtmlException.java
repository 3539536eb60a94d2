/*
 * Checked exception that carries an integer status code next to the usual message and cause.
 * Constructors without a statusCode argument leave the code at -1, and setStatusCode can change it
 * after construction.
 */
package com.dk.android.exception;

public class HtmlException extends Exception {
	private static final long serialVersionUID = 475022994858770424L;
	/**
	 * -1 is what getStatusCode returns when no code was supplied.
	 */
	private int statusCode = -1;

	public HtmlException() {
		super();
	}

	public HtmlException(int statusCode) {
		this.statusCode = statusCode;
	}

	public HtmlException(Exception cause) {
		super(cause);
	}

	public HtmlException(String msg) {
		super(msg);
	}

	public HtmlException(String msg, int statusCode) {
		super(msg);
		this.statusCode = statusCode;
	}

	public HtmlException(String msg, Exception cause) {
		super(msg, cause);
	}

	public HtmlException(String msg, Exception cause, int statusCode) {
		super(msg, cause);
		this.statusCode = statusCode;
	}

	public HtmlException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public HtmlException(Throwable throwable) {
		super(throwable);
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

}
