package com.dk.android.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A country (国家) in the bundled qf.db lookup table qfcountry.
 */
@DatabaseTable(tableName = "qfcountry")
public class QFCountry {

	/**
	 * Column names come from the field names and must match the bundled table's columns.
	 */
	@DatabaseField
	private String typeId;
	@DatabaseField
	private String shortDesc;

	public String getTypeId() {
		return typeId;
	}

	public String getShortDesc() {
		return shortDesc;
	}
}
