package com.dk.android.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A city (市) in the bundled qf.db lookup table qfcity.
 */
@DatabaseTable(tableName = "qfcity")
public class QFCity {

	/**
	 * Column names follow the field names, so renaming a field breaks reading the bundled table.
	 */
	@DatabaseField
	private String typeId;
	@DatabaseField
	private String shortDesc;
	@DatabaseField
	private String regionId;

	public String getTypeId() {
		return typeId;
	}

	public String getShortDesc() {
		return shortDesc;
	}
}
