package com.dk.android.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A region (省) in the bundled qf.db lookup table qfregion.
 */
@DatabaseTable(tableName = "qfregion")
public class QFRegion {

	/**
	 * Column names follow the field names, so renaming a field breaks reading the bundled table.
	 */
	@DatabaseField
	private String typeId;
	@DatabaseField
	private String shortDesc;
	@DatabaseField
	private String countryId;

	public String getTypeId() {
		return typeId;
	}

	public String getShortDesc() {
		return shortDesc;
	}
}
