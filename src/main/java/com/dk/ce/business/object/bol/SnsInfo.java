/*
 * Holds three strings, an id, a number and a description, as a serializable bean whose accessors
 * store and return them unchanged without validation, so each stays null until set; the fixed
 * serialVersionUID keeps serialized forms compatible.
 */
package com.dk.ce.business.object.bol;

import java.io.Serializable;

public class SnsInfo implements Serializable{
	private static final long serialVersionUID = 2261326920384291695L;
	private String snsRolesId;
	private String snsNumber;
	private String snsRolesDesc;
	public String getSnsRolesId() {
		return snsRolesId;
	}
	public void setSnsRolesId(String snsRolesId) {
		this.snsRolesId = snsRolesId;
	}
	public String getSnsNumber() {
		return snsNumber;
	}
	public void setSnsNumber(String snsNumber) {
		this.snsNumber = snsNumber;
	}
	public String getSnsRolesDesc() {
		return snsRolesDesc;
	}
	public void setSnsRolesDesc(String snsRolesDesc) {
		this.snsRolesDesc = snsRolesDesc;
	}
	
}
