package com.dk.android.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A town (区县) in the bundled qf.db lookup table qftown.
 */
@DatabaseTable(tableName = "qftown")
public class QFTown {

	/**
	 * Column names follow the field names, so renaming a field breaks reading the bundled table.
	 */
	@DatabaseField
	private String typeId;
	@DatabaseField
	private String shortDesc;
	@DatabaseField
	private String cityId;

	public String getTypeId() {
		return typeId;
	}

	public String getShortDesc() {
		return shortDesc;
	}
}
