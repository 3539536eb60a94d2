/*
 * Holds, as a mutable JavaBean, the data of one operation: identifiers for the origin,
 * destination, last and next areas, the origin and destination address and customer objects, the
 * lading item and movement parameters, and a few identifiers and a flag. Each setter stores its
 * argument unchanged and each getter returns it, with no validation, defaults or derived values,
 * so every field stays null until set. The class does not implement Serializable.
 */
package com.dk.ce.business.object.bol;

import com.dk.ce.business.object.address.AddressInfo;
import com.dk.ce.business.object.bol.customer.CustomerInfo;

public class PhoneScanInfo {
	private String contractAttributeId;
	private AddressInfo destAddressInfo;
	private String destAreaId;
	private CustomerInfo destCustomerInfo;
	/**
	 * Boxed, so it has three states: null until setIsUpdate is called, then true or false; a
	 * caller that unboxes it to boolean while it is still null gets a NullPointerException.
	 */
	private Boolean isUpdate;
	/**
	 * Setters keep the passed object itself, so a caller that later mutates this LadingItemInfo,
	 * or the address, customer or movement objects, changes what this bean returns.
	 */
	private LadingItemInfo ladingItemInfo;
	private String lastAreaId;
	private MovementParamInfo movementParamInfo;
	private String nextAreaId;
	private AddressInfo originAddressInfo;
	private String originAreaId;
	private CustomerInfo originCustomerInfo;
	private String outCarrierOrgId;
	private String sid;
	/**
	 * 终端标识
	 */
	private String tid;

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getOutCarrierOrgId() {
		return outCarrierOrgId;
	}

	public void setOutCarrierOrgId(String outCarrierOrgId) {
		this.outCarrierOrgId = outCarrierOrgId;
	}

	public String getContractAttributeId() {
		return contractAttributeId;
	}

	public void setContractAttributeId(String contractAttributeId) {
		this.contractAttributeId = contractAttributeId;
	}

	public String getLastAreaId() {
		return lastAreaId;
	}

	public void setLastAreaId(String lastAreaId) {
		this.lastAreaId = lastAreaId;
	}

	public String getNextAreaId() {
		return nextAreaId;
	}

	public void setNextAreaId(String nextAreaId) {
		this.nextAreaId = nextAreaId;
	}

	public String getOriginAreaId() {
		return originAreaId;
	}

	public void setOriginAreaId(String originAreaId) {
		this.originAreaId = originAreaId;
	}

	public String getDestAreaId() {
		return destAreaId;
	}

	public void setDestAreaId(String destAreaId) {
		this.destAreaId = destAreaId;
	}

	public LadingItemInfo getLadingItemInfo() {
		return ladingItemInfo;
	}

	public void setLadingItemInfo(LadingItemInfo ladingItemInfo) {
		this.ladingItemInfo = ladingItemInfo;
	}

	public MovementParamInfo getMovementParamInfo() {
		return movementParamInfo;
	}

	public void setMovementParamInfo(MovementParamInfo movementParamInfo) {
		this.movementParamInfo = movementParamInfo;
	}

	/**
	 * Named getIsUpdate rather than isUpdate, so java.beans introspection reports a property
	 * called isUpdate, matching the field name.
	 */
	public Boolean getIsUpdate() {
		return isUpdate;
	}

	public void setIsUpdate(Boolean isUpdate) {
		this.isUpdate = isUpdate;
	}

	public AddressInfo getDestAddressInfo() {
		return destAddressInfo;
	}

	public void setDestAddressInfo(AddressInfo destAddressInfo) {
		this.destAddressInfo = destAddressInfo;
	}

	public AddressInfo getOriginAddressInfo() {
		return originAddressInfo;
	}

	public void setOriginAddressInfo(AddressInfo originAddressInfo) {
		this.originAddressInfo = originAddressInfo;
	}

	public CustomerInfo getOriginCustomerInfo() {
		return originCustomerInfo;
	}

	public void setOriginCustomerInfo(CustomerInfo originCustomerInfo) {
		this.originCustomerInfo = originCustomerInfo;
	}

	public CustomerInfo getDestCustomerInfo() {
		return destCustomerInfo;
	}

	public void setDestCustomerInfo(CustomerInfo destCustomerInfo) {
		this.destCustomerInfo = destCustomerInfo;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}
}
