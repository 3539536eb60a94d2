package com.dk.android.pojo;

/**
 * The message list query posted to the server: a time span ("yyyy-MM-dd HH:mm:ss") and a page.
 */
public class PhoneMsgVO {

	private String startTime;
	private String endTime;
	private int page;
	private int rows;

	/**
	 * Values are stored as given; nothing checks that startTime comes before endTime or that page
	 * and rows are positive.
	 */
	public PhoneMsgVO(String startTime, String endTime, int page, int rows) {
		this.startTime = startTime;
		this.endTime = endTime;
		this.page = page;
		this.rows = rows;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public int getPage() {
		return page;
	}

	public int getRows() {
		return rows;
	}
}
