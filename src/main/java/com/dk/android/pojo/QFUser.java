/*
 * Holds the three sign-in values, set once by the constructor and never changed afterwards, since
 * there are no setters. Nothing checks them, so a null or blank value passes through as given.
 */
package com.dk.android.pojo;

/**
 * The courier signing in: organisation number, logon name and password.
 */
public class QFUser {

	private String masterOrgId;
	private String logonName;
	private String password;

	public QFUser(String masterOrgId, String logonName, String password) {
		this.masterOrgId = masterOrgId;
		this.logonName = logonName;
		this.password = password;
	}

	public String getMasterOrgId() {
		return masterOrgId;
	}

	public String getLogonName() {
		return logonName;
	}

	public String getPassword() {
		return password;
	}
}
