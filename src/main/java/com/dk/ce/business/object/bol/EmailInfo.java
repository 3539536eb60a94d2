/*
 * Serializable bean pairing an email address with an email role id and role description, through
 * plain accessors with no checks.
 */
package com.dk.ce.business.object.bol;

import java.io.Serializable;

public class EmailInfo implements Serializable{

	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 3407364293338271359L;
	private String emailRolesId;
	private String email;
	private String emailRolesDesc;
	public String getEmailRolesId() {
		return emailRolesId;
	}
	public void setEmailRolesId(String emailRolesId) {
		this.emailRolesId = emailRolesId;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getEmailRolesDesc() {
		return emailRolesDesc;
	}
	public void setEmailRolesDesc(String emailRolesDesc) {
		this.emailRolesDesc = emailRolesDesc;
	}
}
