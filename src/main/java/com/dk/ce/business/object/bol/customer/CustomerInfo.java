/*
 * Serializable customer bean that Jackson fills, skipping unknown properties. There are no checks,
 * so every field may be null.
 */
package com.dk.ce.business.object.bol.customer;

import com.dk.ce.business.object.address.AddressInfo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 客户: name, mobile phone and the address in use.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerInfo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized customers readable across compatible changes.
	 */
	private static final long serialVersionUID = -6914327781409215320L;
	private String customerName;
	private String mobilePhone;
	private AddressInfo useAddressInfo;

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	/**
	 * Returns the held AddressInfo itself, not a copy, so changes made through it change this
	 * customer's address.
	 */
	public AddressInfo getUseAddressInfo() {
		return useAddressInfo;
	}

	public void setUseAddressInfo(AddressInfo useAddressInfo) {
		this.useAddressInfo = useAddressInfo;
	}
}
