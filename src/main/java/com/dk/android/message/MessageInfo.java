/*
 * Carries one notice's fields as plain strings, filled by Jackson through the setters; properties
 * the class does not name are skipped rather than failing the read.
 */
package com.dk.android.message;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A notice as the server sends it; createdDate is "yyyy-MM-dd HH:mm:ss".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageInfo {

	private String title;
	private String content;
	private String sendUserName;
	private String sendOrgName;
	/**
	 * Kept as the server's text, unparsed, so any formatting or date arithmetic is left to whoever
	 * reads it.
	 */
	private String createdDate;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSendUserName() {
		return sendUserName;
	}

	public void setSendUserName(String sendUserName) {
		this.sendUserName = sendUserName;
	}

	public String getSendOrgName() {
		return sendOrgName;
	}

	public void setSendOrgName(String sendOrgName) {
		this.sendOrgName = sendOrgName;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}
}
