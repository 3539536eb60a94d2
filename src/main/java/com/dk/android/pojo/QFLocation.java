package com.dk.android.pojo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A site (网点) with the ids of its country, region, city and town; the table is refilled from the
 * server's list at each login.
 */
@DatabaseTable(tableName = "qflocation")
public class QFLocation {

	/**
	 * Area ids are plain strings; no link to the lookup tables is enforced, and an unset id stays
	 * null.
	 */
	@DatabaseField
	private String countryId;
	@DatabaseField
	private String regionId;
	@DatabaseField
	private String cityId;
	@DatabaseField
	private String townId;
	/**
	 * Rows written here last only until the next login refills the table.
	 */
	@DatabaseField
	private String locationId;
	@DatabaseField
	private String locationName;

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setTownId(String townId) {
		this.townId = townId;
	}

	public String getLocationId() {
		return locationId;
	}

	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}

	public String getLocationName() {
		return locationName;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}
}
