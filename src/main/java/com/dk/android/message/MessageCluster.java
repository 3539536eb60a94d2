/*
 * Holds one page of notices read from server JSON; only the rows list is kept, other properties
 * are ignored.
 */
package com.dk.android.message;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One page of notices from the server.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageCluster {

	private List<MessageInfo> rows;

	public List<MessageInfo> getRows() {
		return rows;
	}

	public void setRows(List<MessageInfo> rows) {
		this.rows = rows;
	}
}
