/*
 * Serializable bean that Jackson fills from the server's address JSON, skipping unknown
 * properties. Region, city and town each carry an id and a display name, while the country carries
 * only its id. There are only getters and setters with no checks, so any field may be null and
 * nothing keeps an id in step with its name.
 */
package com.dk.ce.business.object.address;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 地址: the area ids with their names, the street and the postal code.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddressInfo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps stored or passed instances readable across compatible field
	 * changes. Change it only when the serialized layout changes incompatibly.
	 */
	private static final long serialVersionUID = 3185742206851547201L;
	/**
	 * There is no country name field, so showing a country needs a lookup by this id.
	 */
	private String countryId;
	private String regionId;
	private String regionName;
	private String cityId;
	private String cityName;
	private String townId;
	private String townName;
	private String street1;
	private String postalCode;

	public String getCountryId() {
		return countryId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public String getRegionId() {
		return regionId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getTownId() {
		return townId;
	}

	public void setTownId(String townId) {
		this.townId = townId;
	}

	public String getTownName() {
		return townName;
	}

	public void setTownName(String townName) {
		this.townName = townName;
	}

	public String getStreet1() {
		return street1;
	}

	public void setStreet1(String street1) {
		this.street1 = street1;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}
}
