package com.dk.android.pojo;

import com.j256.ormlite.field.DatabaseField;

/**
 * One pushed order in a local list (the receiving, sending and signing tables): the express
 * number, the order's PhoneOrderInfo JSON and its owner "logonName@masterOrgId".
 */
public class BigExpress {

	/**
	 * Generated on insert. Nothing here makes sid unique.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String sid;
	@DatabaseField
	private String str;
	/**
	 * Separates users' rows in the same table, for example "a@1".
	 */
	@DatabaseField
	private String owner;

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setStr(String str) {
		this.str = str;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}
}
