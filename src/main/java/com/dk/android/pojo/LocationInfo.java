/*
 * Carries one site's id, name and area address between the server's JSON and the app. Jackson
 * fills it through the setters and skips unknown properties instead of failing. Nothing is
 * checked, so any field may be null.
 */
package com.dk.android.pojo;

import com.dk.ce.business.object.address.AddressInfo;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A site (网点) as the server lists it; stored locally as QFLocation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LocationInfo {

	private String locationId;
	private String locationName;
	private AddressInfo addressAreaInfo;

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

	public AddressInfo getAddressAreaInfo() {
		return addressAreaInfo;
	}

	public void setAddressAreaInfo(AddressInfo addressAreaInfo) {
		this.addressAreaInfo = addressAreaInfo;
	}
}
