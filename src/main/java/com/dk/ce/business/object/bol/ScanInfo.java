/*
 * Holds, as a mutable serializable JavaBean, the fields that describe one recorded operation: who
 * performed it, for which organisation and when, the surrounding area identifiers and names,
 * status and status-period data, two weights, several flags, and nested lading, context, movement
 * and extension objects. Every getter returns its field as stored and every setter assigns its
 * argument directly. No field is derived from another, nothing is validated, and every field is
 * null until set. Some fields are declared after the accessors that use them, which Java allows
 * for instance fields read inside methods.
 */
package com.dk.ce.business.object.bol;

import java.io.Serializable;
import java.sql.Timestamp;

public class ScanInfo implements Serializable{
	/**
	 * Fixed version stamp for Java serialization; changing it makes streams written with the old
	 * value fail to deserialize with InvalidClassException, while keeping it lets fields be added
	 * or removed compatibly.
	 */
	private static final long serialVersionUID = 6241556289411656340L;
	private String outCarrierOrgId;
	private String reportedPartyId;
	private String sid;		//运单标识
	private String areaId;
	/**
	 * java.sql.Timestamp is mutable and is stored and returned by reference, here and for every
	 * Timestamp field, so changing the object a caller passed in or got back also changes this
	 * bean.
	 */
	private Timestamp operateDate;
	/**
	 * 操作人
	 */
	private String operateUserId;
	/**
	 * 操作人组织标识
	 */
	private String operateOrgId;
	/**
	 * 操作类型标识
	 */
	private String operateTypeId;
	/**
	 * Separate from bolId below; gettBolId and settBolId touch only this field, and nothing copies
	 * one into the other.
	 */
	private String tBolId;
	/**
	 * 运单操作日志标识
	 */
	private String bolOprLogId;
	/**
	 * 终端标识
	 */
	private String tid;
	/**
	 * 负责人
	 */
	private String lastUpdatePartyId;
	private LadingItemInfo ladingItemInfo;
	/**
	 * Serializing a ScanInfo also serializes each non-null object field such as this one,
	 * ladingItemInfo, movementParamInfo and bolExtDataInfo, so each must be Serializable at
	 * runtime or writeObject throws NotSerializableException; null fields are simply written as
	 * null.
	 */
	private OrgContextInfo contextInfo;
	private String subSid;
	private String packagingSid;
	private String dispatcherPartyId;
	private String customerName;
	/**
	 * These three flags are boxed Booleans and stay null until set; a test like if
	 * (getIsReceiptScan()) unboxes and throws NullPointerException on null, whereas
	 * Boolean.TRUE.equals(...) treats null as false.
	 */
	private Boolean isReceiptScan;
	private Boolean isReturnScan;
	private Boolean isElectronicWeighing;
	/**
	 * 付款方式
	 */
	private String paymentTypeId;
	private String nextAreaName;
	private String lastAreaName;
	private String originAreaName;
	private String destAreaName;
	private String masterOrgId;
	private Timestamp curTimestamp;
	/**
	 * Distinct from operateTimeZoneId declared further down: getOperateTimeZone and
	 * getOperateTimeZoneId read different fields, so setting one leaves the other unchanged.
	 */
	private String operateTimeZone;
	
	private String originAreaId;
	private String destAreaId;
	private Double ladingItemWeight;
	private Timestamp uploadDate;
	/**
	 * Two separate weight fields: ladingItemWeight is a Double and this one a Short, and no
	 * accessor converts or syncs them. A Short holds only -32768 to 32767, so an int such as 40000
	 * narrowed with a (short) cast before setWeight arrives as -25536.
	 */
	private Short weight;
	public String getOutCarrierOrgId() {
		return outCarrierOrgId;
	}

	public void setOutCarrierOrgId(String outCarrierOrgId) {
		this.outCarrierOrgId = outCarrierOrgId;
	}
	/**
	 * These accessors use contractAttributeId before its declaration further down, which compiles
	 * because a field's scope covers every method body in the class.
	 */
	public String getContractAttributeId() {
		return contractAttributeId;
	}

	public void setContractAttributeId(String contractAttributeId) {
		this.contractAttributeId = contractAttributeId;
	}

	private String contractAttributeId;
	
	private Boolean activeStatus;

	public String getMasterOrgId() {
		return masterOrgId;
	}

	public Boolean getActiveStatus() {
		return activeStatus;
	}

	public void setActiveStatus(Boolean activeStatus) {
		this.activeStatus = activeStatus;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getLastUpdatePartyId() {
		return lastUpdatePartyId;
	}

	public void setLastUpdatePartyId(String lastUpdatePartyId) {
		this.lastUpdatePartyId = lastUpdatePartyId;
	}

	public String getSubSid() {
		return subSid;
	}

	public void setSubSid(String subSid) {
		this.subSid = subSid;
	}

	public String getPackagingSid() {
		return packagingSid;
	}

	public void setPackagingSid(String packagingSid) {
		this.packagingSid = packagingSid;
	}

	public String getDispatcherPartyId() {
		return dispatcherPartyId;
	}

	public void setDispatcherPartyId(String dispatcherPartyId) {
		this.dispatcherPartyId = dispatcherPartyId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public Boolean getIsReceiptScan() {
		return isReceiptScan;
	}

	public void setIsReceiptScan(Boolean isReceiptScan) {
		this.isReceiptScan = isReceiptScan;
	}

	public Boolean getIsReturnScan() {
		return isReturnScan;
	}

	public void setIsReturnScan(Boolean isReturnScan) {
		this.isReturnScan = isReturnScan;
	}

	public Boolean getIsElectronicWeighing() {
		return isElectronicWeighing;
	}

	public void setIsElectronicWeighing(Boolean isElectronicWeighing) {
		this.isElectronicWeighing = isElectronicWeighing;
	}

	public String getPaymentTypeId() {
		return paymentTypeId;
	}

	public void setPaymentTypeId(String paymentTypeId) {
		this.paymentTypeId = paymentTypeId;
	}

	public String getNextAreaName() {
		return nextAreaName;
	}

	public void setNextAreaName(String nextAreaName) {
		this.nextAreaName = nextAreaName;
	}

	public String getLastAreaName() {
		return lastAreaName;
	}

	public void setLastAreaName(String lastAreaName) {
		this.lastAreaName = lastAreaName;
	}

	public String getOriginAreaName() {
		return originAreaName;
	}

	public void setOriginAreaName(String originAreaName) {
		this.originAreaName = originAreaName;
	}

	public String getDestAreaName() {
		return destAreaName;
	}

	public void setDestAreaName(String destAreaName) {
		this.destAreaName = destAreaName;
	}

	public void setMasterOrgId(String masterOrgId) {
		this.masterOrgId = masterOrgId;
	}

	public Timestamp getCurTimestamp() {
		return curTimestamp;
	}

	public void setCurTimestamp(Timestamp curTimestamp) {
		this.curTimestamp = curTimestamp;
	}

	public OrgContextInfo getContextInfo() {
		return contextInfo;
	}

	public void setContextInfo(OrgContextInfo contextInfo) {
		this.contextInfo = contextInfo;
	}

	public String getOperateTimeZoneId() {
		return operateTimeZoneId;
	}

	public void setOperateTimeZoneId(String operateTimeZoneId) {
		this.operateTimeZoneId = operateTimeZoneId;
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

	public Double getLadingItemWeight() {
		return ladingItemWeight;
	}

	public void setLadingItemWeight(Double ladingItemWeight) {
		this.ladingItemWeight = ladingItemWeight;
	}

	public Timestamp getUploadDate() {
		return uploadDate;
	}

	public void setUploadDate(Timestamp uploadDate) {
		this.uploadDate = uploadDate;
	}

	public Short getWeight() {
		return weight;
	}

	public void setWeight(Short weight) {
		this.weight = weight;
	}

	private String operateTimeZoneId;
	
	public String getBolOprLogId() {
		return bolOprLogId;
	}

	public void setBolOprLogId(String bolOprLogId) {
		this.bolOprLogId = bolOprLogId;
	}

	/**
	 * The accessor names keep the lower-case t of tBolId, giving gettBolId and settBolId, and
	 * java.beans introspection derives the property name tBolId from them.
	 */
	public String gettBolId() {
		return tBolId;
	}

	public void settBolId(String tBolId) {
		this.tBolId = tBolId;
	}

	public String getOperateTypeId() {
		return operateTypeId;
	}

	public void setOperateTypeId(String operateTypeId) {
		this.operateTypeId = operateTypeId;
	}

	public String getOperateUserId() {
		return operateUserId;
	}

	public void setOperateUserId(String operateUserId) {
		this.operateUserId = operateUserId;
	}

	public String getOperateOrgId() {
		return operateOrgId;
	}

	public void setOperateOrgId(String operateOrgId) {
		this.operateOrgId = operateOrgId;
	}

	public Timestamp getOperateDate() {
		return operateDate;
	}

	public void setOperateDate(Timestamp operateDate) {
		this.operateDate = operateDate;
	}

	/**
	 *运单条码
	 */
	private String bolId;
	
	/**
	 * bolStatusId, bolStatusTypeId and billLadingStatusId further down are three independent
	 * strings; setting any one of them does not touch the others.
	 */
	private String bolStatusId;
	private String reasonId;
	private String bolStatusTypeId;
	private String nextAreaId;
	private String lastAreaId;
	/**
	 * The status period is kept as two Timestamps plus two separate time-zone strings; nothing
	 * here checks that the end follows the start or that a zone accompanies each timestamp.
	 */
	private Timestamp statusStartDate;
	private Timestamp statusEndDate;
	private String startTimeZone;
	private String endTimeZone;
	/**
	 * Boxed Short, null until set; incrementing it with setUpdateCnt((short) (getUpdateCnt() + 1))
	 * throws NullPointerException while it is null, and wraps from 32767 to -32768.
	 */
	private Short updateCnt;
	private MovementParamInfo movementParamInfo;
	private BolExtDataInfo bolExtDataInfo;
	
	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getOperateTimeZone() {
		return operateTimeZone;
	}

	public void setOperateTimeZone(String operateTimeZone) {
		this.operateTimeZone = operateTimeZone;
	}
	
	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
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
	public BolExtDataInfo getBolExtDataInfo() {
		return bolExtDataInfo;
	}
	public void setBolExtDataInfo(BolExtDataInfo bolExtDataInfo) {
		this.bolExtDataInfo = bolExtDataInfo;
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
	public String getBolStatusId() {
		return bolStatusId;
	}
	public void setBolStatusId(String bolStatusId) {
		this.bolStatusId = bolStatusId;
	}
	public String getReasonId() {
		return reasonId;
	}
	public void setReasonId(String reasonId) {
		this.reasonId = reasonId;
	}
	public String getBolStatusTypeId() {
		return bolStatusTypeId;
	}
	public void setBolStatusTypeId(String bolStatusTypeId) {
		this.bolStatusTypeId = bolStatusTypeId;
	}
	public String getReportedPartyId() {
		return reportedPartyId;
	}
	public void setReportedPartyId(String reportedPartyId) {
		this.reportedPartyId = reportedPartyId;
	}
	public Timestamp getStatusStartDate() {
		return statusStartDate;
	}
	public void setStatusStartDate(Timestamp statusStartDate) {
		this.statusStartDate = statusStartDate;
	}
	public Timestamp getStatusEndDate() {
		return statusEndDate;
	}
	public void setStatusEndDate(Timestamp statusEndDate) {
		this.statusEndDate = statusEndDate;
	}
	public String getStartTimeZone() {
		return startTimeZone;
	}
	public void setStartTimeZone(String startTimeZone) {
		this.startTimeZone = startTimeZone;
	}
	public String getEndTimeZone() {
		return endTimeZone;
	}
	public void setEndTimeZone(String endTimeZone) {
		this.endTimeZone = endTimeZone;
	}
	public Short getUpdateCnt() {
		return updateCnt;
	}
	public void setUpdateCnt(Short updateCnt) {
		this.updateCnt = updateCnt;
	}
	/**
	 * createdPartyId and createdDate are declared just after these accessors; they are serialized
	 * and default to null exactly like the fields at the top.
	 */
	public String getCreatedPartyId() {
		return createdPartyId;
	}
	public void setCreatedPartyId(String createdPartyId) {
		this.createdPartyId = createdPartyId;
	}
	public Timestamp getCreatedDate() {
		return createdDate;
	}
	public void setCreatedDate(Timestamp createdDate) {
		this.createdDate = createdDate;
	}
	private String createdPartyId;
	private Timestamp createdDate;

	public String getBillLadingStatusId() {
		return billLadingStatusId;
	}

	public void setBillLadingStatusId(String billLadingStatusId) {
		this.billLadingStatusId = billLadingStatusId;
	}
	private String billLadingStatusId;
	public String getBolId() {
		return bolId;
	}
	public void setBolId(String bolId) {
		this.bolId = bolId;
	}
	public String getStopTypeId() {
		return stopTypeId;
	}
	public void setStopTypeId(String stopTypeId) {
		this.stopTypeId = stopTypeId;
	}
	/**
	 * Declared last, but it defaults to null and is serialized like every other field; being
	 * private, it is reached only through the accessors above.
	 */
	private String stopTypeId;
}
