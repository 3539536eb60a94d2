package com.dk.android.offline;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A save that failed for want of a network, kept for AutoCommittor to resend: the url prefix
 * (without the session), the posted JSON, the status (0 pending, 1 sent, -1 failed) and the
 * error code of a failed resend.
 */
@DatabaseTable(tableName = "offline")
public class OfflineItem {

	/**
	 * Assigned by the database on create. It is 0 until then.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String url;
	@DatabaseField
	private String json;
	/**
	 * A new item starts at 0, which is pending.
	 */
	@DatabaseField
	private int status;
	@DatabaseField
	private String errorCode;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
