/*
 * Serializable bean for a quality or exception record tied to a bol. It holds the record id, bolId
 * and sid; the exception type, reason and adjusted reason; the orgs, user, area and deal result
 * involved; handling status; creation and update dates and parties; bol type and sub type; org
 * ids; and a notify org type. Fields are declared in several groups between the accessors, and
 * each accessor reads or writes its field directly.
 */
package com.dk.ce.business.object.bol;

import java.io.Serializable;
import java.sql.Timestamp;

public class BolQualityInfo implements Serializable{

	/**
	 * Changing this value makes instances serialized under the old one fail to deserialize.
	 */
	private static final long	serialVersionUID	= -5495003348864244538L;
	private String		bolQualityId;
	private String		bolId;
	private String		exceptionTypeId;
	private String		initialOrgId;
	private String		reasonId;
	/**
	 * Held apart from reasonId; setting one never changes the other.
	 */
	private String		adjustedReasonId;
	/**-- Exception Handling Data -----------------------------------------------*/
	private String		requestedOrgId;
	private String		initialUserId;
	private String		dealResult;
	private String		curAreaId;
	
	
	
	public String getDealResult() {
		return dealResult;
	}
	public void setDealResult(String dealResult) {
		this.dealResult = dealResult;
	}
	public String getAdjustedReasonId() {
		return adjustedReasonId;
	}
	public void setAdjustedReasonId(String adjustedReasonId) {
		this.adjustedReasonId = adjustedReasonId;
	}
	public String getInitialOrgId() {
		return initialOrgId;
	}
	public void setInitialOrgId(String initialOrgId) {
		this.initialOrgId = initialOrgId;
	}
	public String getRequestedOrgId() {
		return requestedOrgId;
	}
	public void setRequestedOrgId(String requestedOrgId) {
		this.requestedOrgId = requestedOrgId;
	}
	public String getInitialUserId() {
		return initialUserId;
	}
	public void setInitialUserId(String initialUserId) {
		this.initialUserId = initialUserId;
	}
	public String getBolQualityId() {
		return bolQualityId;
	}
	public void setBolQualityId(String bolQualityId) {
		this.bolQualityId = bolQualityId;
	}
	public String getBolId() {
		return bolId;
	}
	public void setBolId(String bolId) {
		this.bolId = bolId;
	}
	/**
	 * Declared among the accessors; its position changes nothing, since default serialization
	 * matches fields by name.
	 */
	private String		sid;
	
	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public String getExceptionTypeId() {
		return exceptionTypeId;
	}
	public void setExceptionTypeId(String exceptionTypeId) {
		this.exceptionTypeId = exceptionTypeId;
	}
	public String getReasonId() {
		return reasonId;
	}
	public void setReasonId(String reasonId) {
		this.reasonId = reasonId;
	}
	private String		handlingStatusTypeId;
	/**
	 * java.sql.Timestamp is mutable, and getCreateDate returns the stored object itself, so
	 * calling setTime on the result changes this record; lastUpdateDate behaves the same way.
	 */
	private Timestamp		createDate;
	private String		createPartyId;
	private Timestamp		lastUpdateDate;
	private String		lastUpdatePartyId;
	/**
	 * No setter updates lastUpdateDate or lastUpdatePartyId, so these audit fields change only
	 * when set explicitly.
	 */
	public String getHandlingStatusTypeId() {
		return handlingStatusTypeId;
	}
	public void setHandlingStatusTypeId(String handlingStatusTypeId) {
		this.handlingStatusTypeId = handlingStatusTypeId;
	}
	public Timestamp getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}
	public String getCreatePartyId() {
		return createPartyId;
	}
	public void setCreatePartyId(String createPartyId) {
		this.createPartyId = createPartyId;
	}
	public Timestamp getLastUpdateDate() {
		return lastUpdateDate;
	}
	public void setLastUpdateDate(Timestamp lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}
	public String getLastUpdatePartyId() {
		return lastUpdatePartyId;
	}
	public void setLastUpdatePartyId(String lastUpdatePartyId) {
		this.lastUpdatePartyId = lastUpdatePartyId;
	}
	private String	bolTypeId;//归属类型
	private String	bolSubTypeId;
	private String	masterOrgId;//主岗位
	private String	orgId;//岗位
	/**
	 * An Integer that is null until set; unboxing getNotifyOrgType() to an int while it is null
	 * throws NullPointerException.
	 */
	private Integer	notifyOrgType;//通知岗位类型
	public String getBolTypeId() {
		return bolTypeId;
	}
	public void setBolTypeId(String bolTypeId) {
		this.bolTypeId = bolTypeId;
	}
	public String getBolSubTypeId() {
		return bolSubTypeId;
	}
	public void setBolSubTypeId(String bolSubTypeId) {
		this.bolSubTypeId = bolSubTypeId;
	}
	public String getMasterOrgId() {
		return masterOrgId;
	}
	public void setMasterOrgId(String masterOrgId) {
		this.masterOrgId = masterOrgId;
	}
	public String getOrgId() {
		return orgId;
	}
	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
	public Integer getNotifyOrgType() {
		return notifyOrgType;
	}
	public void setNotifyOrgType(Integer notifyOrgType) {
		this.notifyOrgType = notifyOrgType;
	}
	public String getCurAreaId() {
		return curAreaId;
	}
	public void setCurAreaId(String curAreaId) {
		this.curAreaId = curAreaId;
	}
	
}
