/*
 * Serializable bean holding extra data linked to a bol through bolId. It carries the customer
 * type, name and stock code; cod and insurance flags with their amounts and unit ids; a linehaul
 * amount and unit; the two publish type ids; and notes. Each accessor reads or writes its field
 * directly, with no checks or defaults.
 */
package com.dk.ce.business.object.bol;

import java.io.Serializable;

public class BolExtDataInfo implements Serializable{
	
	/**
	 * Kept fixed so serialized instances can still be read; changing it makes forms written under
	 * the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -5270989065662156345L;
	private String bolExtDataId;
	private String bolId;
	private String customerTypeId;
	/**
	 * A wrapper type, so null means not set; unboxing getRequiredCod() into a boolean throws
	 * NullPointerException while it is null.
	 */
	private Boolean requiredCod;
	private String codUomId;
	/**
	 * Stored apart from codUomId; nothing here checks that both are set together.
	 */
	private Double codAmt;
	private Boolean requiredInsurance;
	private String insuranceUomId;
	/**
	 * Like the cod pair, the insurance unit and amount are set separately and never checked
	 * against each other.
	 */
	private Double insuranceAmt;
	private String notes;
	private String customerStockCode;
	private String customerName;
	private Double linehaulAmt;//干线运费
	private String linehaulUomId;//干线运费单位id
	private String consignorPublishTypeId;//委托方回单
	private String consigneePublishTypeId;//客户回单
	
	
	
	/**
	 * Getters return the stored wrapper objects as they are, so any of them is null until its
	 * setter has been called.
	 */
	public Double getLinehaulAmt() {
		return linehaulAmt;
	}
	public void setLinehaulAmt(Double linehaulAmt) {
		this.linehaulAmt = linehaulAmt;
	}
	public String getLinehaulUomId() {
		return linehaulUomId;
	}
	public void setLinehaulUomId(String linehaulUomId) {
		this.linehaulUomId = linehaulUomId;
	}
	public String getConsignorPublishTypeId() {
		return consignorPublishTypeId;
	}
	public void setConsignorPublishTypeId(String consignorPublishTypeId) {
		this.consignorPublishTypeId = consignorPublishTypeId;
	}
	public String getConsigneePublishTypeId() {
		return consigneePublishTypeId;
	}
	public void setConsigneePublishTypeId(String consigneePublishTypeId) {
		this.consigneePublishTypeId = consigneePublishTypeId;
	}
	public String getCustomerStockCode() {
		return customerStockCode;
	}
	public void setCustomerStockCode(String customerStockCode) {
		this.customerStockCode = customerStockCode;
	}
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public String getBolExtDataId() {
		return bolExtDataId;
	}
	public void setBolExtDataId(String bolExtDataId) {
		this.bolExtDataId = bolExtDataId;
	}
	public String getBolId() {
		return bolId;
	}
	public void setBolId(String bolId) {
		this.bolId = bolId;
	}
	public String getCustomerTypeId() {
		return customerTypeId;
	}
	public void setCustomerTypeId(String customerTypeId) {
		this.customerTypeId = customerTypeId;
	}
	public Boolean getRequiredCod() {
		return requiredCod;
	}
	public void setRequiredCod(Boolean requiredCod) {
		this.requiredCod = requiredCod;
	}
	public String getCodUomId() {
		return codUomId;
	}
	public void setCodUomId(String codUomId) {
		this.codUomId = codUomId;
	}
	public Double getCodAmt() {
		return codAmt;
	}
	public void setCodAmt(Double codAmt) {
		this.codAmt = codAmt;
	}
	public Boolean getRequiredInsurance() {
		return requiredInsurance;
	}
	public void setRequiredInsurance(Boolean requiredInsurance) {
		this.requiredInsurance = requiredInsurance;
	}
	public String getInsuranceUomId() {
		return insuranceUomId;
	}
	public void setInsuranceUomId(String insuranceUomId) {
		this.insuranceUomId = insuranceUomId;
	}
	public Double getInsuranceAmt() {
		return insuranceAmt;
	}
	public void setInsuranceAmt(Double insuranceAmt) {
		this.insuranceAmt = insuranceAmt;
	}
	public String getNotes() {
		return notes;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	
	

}
