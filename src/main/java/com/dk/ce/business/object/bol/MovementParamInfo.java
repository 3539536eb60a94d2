/*
 * Serializable bean grouping a movement param id with transport mode, service type, movement type
 * and equip list ids, all plain strings that are read and written directly.
 */
package com.dk.ce.business.object.bol;

import java.io.Serializable;

public class MovementParamInfo implements Serializable{
	
	/**
	 * Fixed value; changing it makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -2330995900680770196L;
	private String movementParamId;
	private String transportModeId;
	private String serviceTypeId;
	private String movementTypeId;
	private String equipListId;
	
	
	public String getMovementParamId() {
		return movementParamId;
	}
	public void setMovementParamId(String movementParamId) {
		this.movementParamId = movementParamId;
	}
	public String getTransportModeId() {
		return transportModeId;
	}
	public void setTransportModeId(String transportModeId) {
		this.transportModeId = transportModeId;
	}
	public String getServiceTypeId() {
		return serviceTypeId;
	}
	public void setServiceTypeId(String serviceTypeId) {
		this.serviceTypeId = serviceTypeId;
	}
	public String getMovementTypeId() {
		return movementTypeId;
	}
	public void setMovementTypeId(String movementTypeId) {
		this.movementTypeId = movementTypeId;
	}
	public String getEquipListId() {
		return equipListId;
	}
	public void setEquipListId(String equipListId) {
		this.equipListId = equipListId;
	}
}
