package com.dk.ce.business.object.bol;

/**
 * An order read back from a local list: the row id and the decoded order.
 */
public class NativePhoneOrderInfo {

	/**
	 * Local row id; ExpressListActivity passes the last one shown to load the next page.
	 */
	private String nativeId;
	private PhoneOrderInfo phoneOrderInfo;

	public String getNativeId() {
		return nativeId;
	}

	public void setNativeId(String nativeId) {
		this.nativeId = nativeId;
	}

	public PhoneOrderInfo getPhoneOrderInfo() {
		return phoneOrderInfo;
	}

	public void setPhoneOrderInfo(PhoneOrderInfo phoneOrderInfo) {
		this.phoneOrderInfo = phoneOrderInfo;
	}
}
