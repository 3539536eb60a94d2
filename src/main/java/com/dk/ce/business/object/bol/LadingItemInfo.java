/*
 * Serializable bean for one lading item. It holds the item's id, type, description, package,
 * freight class and template ids. For each of weight, volume and quantity it keeps a unit id, an
 * amount, a base amount and a dim source id. An item can hold child items of the same type in
 * childLadingItemInfos, forming a tree, together with a bol string, a sequence number and two
 * party ids. Accessors read or write fields directly, and no base amount is ever derived from an
 * amount or unit here.
 */
package com.dk.ce.business.object.bol;

import java.io.Serializable;
import java.util.List;

public class LadingItemInfo implements Serializable{

	/**
	 * Changing this value makes earlier serialized items unreadable.
	 */
	private static final long serialVersionUID = 8403068945080302077L;
	private String ladingItemId;
	private String ladingItemTypeId;
	private String description;
	private String weightUomId; //重量-重量单位
	private Double weightAmount;//重量-数量
	private String qtyUomId;//数量单位
	private Double qtyAmount;//数量
	private String volumeUomId; //体积-体积单位
	private Double volumeAmount;//体积-数量
	private String weightDimSourceId;//重量-标度来源
	private String volumeDimSourceId;//体积-标度来源
	private String quantityDimSourceId;//数量-标度来源
	/**
	 * The three base amounts are set independently of their matching amounts and unit ids; nothing
	 * in this class converts between them.
	 */
	private Double weightBaseAmount;
	private Double volumeBaseAmount;
	private Double qtyBaseAmount;
	private String packageTypeId;//包装类型
	private String freightClassId;//配货类型
	private String templateLadingItemId;//托盘类型
	
	public String getTemplateLadingItemId() {
		return templateLadingItemId;
	}
	public void setTemplateLadingItemId(String templateLadingItemId) {
		this.templateLadingItemId = templateLadingItemId;
	}
	public String getFreightClassId() {
		return freightClassId;
	}
	public void setFreightClassId(String freightClassId) {
		this.freightClassId = freightClassId;
	}
	public String getLadingItemId() {
		return ladingItemId;
	}
	public void setLadingItemId(String ladingItemId) {
		this.ladingItemId = ladingItemId;
	}
	public String getPackageTypeId() {
		return packageTypeId;
	}
	public void setPackageTypeId(String packageTypeId) {
		this.packageTypeId = packageTypeId;
	}
	public String getLadingItemTypeId() {
		return ladingItemTypeId;
	}
	public void setLadingItemTypeId(String ladingItemTypeId) {
		this.ladingItemTypeId = ladingItemTypeId;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getVolumeUomId() {
		return volumeUomId;
	}
	public void setVolumeUomId(String volumeUomId) {
		this.volumeUomId = volumeUomId;
	}
	public Double getVolumeAmount() {
		return volumeAmount;
	}
	public void setVolumeAmount(Double volumeAmount) {
		this.volumeAmount = volumeAmount;
	}
	public Double getVolumeBaseAmount() {
		return volumeBaseAmount;
	}
	public void setVolumeBaseAmount(Double volumeBaseAmount) {
		this.volumeBaseAmount = volumeBaseAmount;
	}
	public String getWeightUomId() {
		return weightUomId;
	}
	public void setWeightUomId(String weightUomId) {
		this.weightUomId = weightUomId;
	}
	public Double getWeightAmount() {
		return weightAmount;
	}
	public void setWeightAmount(Double weightAmount) {
		this.weightAmount = weightAmount;
	}
	public Double getWeightBaseAmount() {
		return weightBaseAmount;
	}
	public void setWeightBaseAmount(Double weightBaseAmount) {
		this.weightBaseAmount = weightBaseAmount;
	}
	public String getQtyUomId() {
		return qtyUomId;
	}
	public void setQtyUomId(String qtyUomId) {
		this.qtyUomId = qtyUomId;
	}
	public Double getQtyAmount() {
		return qtyAmount;
	}
	public void setQtyAmount(Double qtyAmount) {
		this.qtyAmount = qtyAmount;
	}
	public Double getQtyBaseAmount() {
		return qtyBaseAmount;
	}
	public void setQtyBaseAmount(Double qtyBaseAmount) {
		this.qtyBaseAmount = qtyBaseAmount;
	}
	public String getVolumeDimSourceId() {
		return volumeDimSourceId;
	}
	public void setVolumeDimSourceId(String volumeDimSourceId) {
		this.volumeDimSourceId = volumeDimSourceId;
	}
	public String getWeightDimSourceId() {
		return weightDimSourceId;
	}
	public void setWeightDimSourceId(String weightDimSourceId) {
		this.weightDimSourceId = weightDimSourceId;
	}
	public String getQuantityDimSourceId() {
		return quantityDimSourceId;
	}
	public void setQuantityDimSourceId(String quantityDimSourceId) {
		this.quantityDimSourceId = quantityDimSourceId;
	}
	/**
	 * Holds items of this same type, so nesting can go to any depth. Serializing an item also
	 * serializes all its children, and writing fails with NotSerializableException if the assigned
	 * List is not itself Serializable. The field is null until set.
	 */
	private List<LadingItemInfo> childLadingItemInfos;
	private String bol;
	/**
	 * A Short wrapper: null until set, and limited to -32768 through 32767 when set.
	 */
	private Short sequenceNbr;
	private String createdPartyId;
	/**
	 * An Integer, while createdPartyId is a String, so values cannot be copied between the two
	 * party ids without converting them.
	 */
	private Integer lastUpdatePartyId;
	
	public List<LadingItemInfo> getChildLadingItemInfos() {
		// Returns the stored list itself, so adding to or removing from it changes this item's
		// children.
		return childLadingItemInfos;
	}
	public void setChildLadingItemInfos(List<LadingItemInfo> childLadingItemInfos) {
		this.childLadingItemInfos = childLadingItemInfos;
	}
	public String getBol() {
		return bol;
	}
	public void setBol(String bol) {
		this.bol = bol;
	}
	public Short getSequenceNbr() {
		return sequenceNbr;
	}
	public void setSequenceNbr(Short sequenceNbr) {
		this.sequenceNbr = sequenceNbr;
	}
	public String getCreatedPartyId() {
		return createdPartyId;
	}
	public void setCreatedPartyId(String createdPartyId) {
		this.createdPartyId = createdPartyId;
	}
	public Integer getLastUpdatePartyId() {
		return lastUpdatePartyId;
	}
	public void setLastUpdatePartyId(Integer lastUpdatePartyId) {
		this.lastUpdatePartyId = lastUpdatePartyId;
	}
}
