/*
 * Holds one order's full record as a mutable JavaBean: identifiers and type codes as strings,
 * times as java.sql.Timestamp, yes/no flags, and references to nested objects for roles, lanes,
 * lading item, movement parameters, customers, addresses, stops and extension data. Every accessor
 * reads or writes exactly one field, with no checks, defaults or conversion. A field therefore
 * stays null until a caller sets it, except MandatoryAccept, which starts as false. Setters keep
 * the reference they are given, so a nested object, list or Timestamp is shared between the caller
 * and this order.
 */
package com.dk.ce.business.object.bol;

import com.dk.ce.business.object.address.AddressInfo;
import com.dk.ce.business.object.bol.customer.CustomerInfo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

/**
 * Implements Serializable, so Java serialization writes every field. It succeeds only if each
 * nested object stored here, such as the customers, addresses, stops and lanes, is itself
 * serializable at that moment, and the same holds for the list in subSids.
 */
public class OrderInfo implements Serializable
{
	/**
	 * Fixed stream version for Java serialization. Changing it makes previously serialized
	 * OrderInfo bytes fail with InvalidClassException. Adding or removing fields while it stays
	 * the same is tolerated.
	 */
	private static final long serialVersionUID = 1941036379055052928L;
	// Order 单号编码 唯一
    private String bolId;
    // 派单人
    private String dispatcherId;
    // 原组织名称
    private String originOrgName;
    // 目的地组织名称
    private String destOrgName;
    // 原组织编码
    private String originOrgId;
    // 目的地组织编码
    private String destOrgId;
    // 组织ID
    private String orgId;
    // 组织上下文（各角色的ID）
    private OrgContextInfo orgContextInfo;
    // 移动参数ID
    private MovementParamInfo movementParamInfo;
    //载货物项ID
    private LadingItemInfo ladingItemInfo;
    // 超级线路ID
    private com.dk.ce.business.object.route.LaneInfo ultraLaneInfo;
    // 线路ID
    private com.dk.ce.business.object.route.LaneInfo laneInfo;
    // 发布时间
    private Timestamp issuedDate;
    // Order单据类型
    private String bolTypeId;
    // 辅助Order单据类型
    // 取消、回单
    private String sid;

    // Order子单据类型
    private String bolSubTypeId;
    // 注释数量
    private Double notesCnt;
    // 计划完成时间
    private Timestamp completionDate;
    // 订单时间
    private Timestamp bolDate;
    // 支付类型
    private String paymentTypeId;
    // 车辆ID
    private String equipId;
    // 优先级（等级）
    private String priorityTypeId;
    // 按照一个关键字 格式
    private String routeId;
    // 计划状态
    private String planStatusId;
    // 创建人ID
    private String createdPartyId;
    // 订单创建时间
    private Timestamp createdDate;
    // 最后一个修改人
    private String lastUpdatePartyId;
    // 最后一个修改时间
    private Timestamp lastUpdateDate;
    // 载货物计划状态
    private String loadPlanStatusId;
    // 状态类型ID
    private String statusTypeId;
    // 状态所反映位置
    private String statusLocation;
    // 最后状态类型ID
    private String lastStatusTypeId;
    // 最后状态所反映的位置
    private String lastStatusLocation;
    // 是否需要提货
    private Boolean needPickup;
    // 是否需要送货
    private Boolean needDelivery;
    // 是否锁定
    private Boolean bolLocked;
    // 是否延迟
    private Boolean bolDelayed;
    // 上级承运人ID
    private String masterOrgId;
    // TID
    private String tid;
    // 数据从哪来源的ID
    private String dataSourceTypeId;

    // 始发客户信息
    private CustomerInfo originCustomerInfo;
    // 目的地客户信息
    private CustomerInfo destCustomerInfo;
    // 始发地地址信息
    private AddressInfo originAddressInfo;
    // 目的地地址信息
    private AddressInfo destAddressInfo;
    // 始发地停靠点信息（到站）
    private StopInfo originStop;
    // 目的地停靠点信息（离站）
    private StopInfo destStop;
    //COMP订单的正向SID
    private String backSid;
    //拆单SID列表
    private List<String> subSids;    
    // 是否强制分配
    private boolean MandatoryAccept;
    
    //  状态指示器 
    private String activeStatusId;

    // 车辆属性(车头和挂车相关属性)
    private String accessorAttributeId;

    //合同属性（合同审核、合同期间、所属部门、车牌号、车辆属性等相关信息）
    private String contractAttributeId;

    //路线属性（ 总里程、总运费等相关信息）
    private String routeAttributeId;

    //Order扩展信息
    private BolExtDataInfo bolExtDataInfo;
	
	public String getBackSid() {
		return backSid;
	}

	public void setBackSid(String backSid) {
		this.backSid = backSid;
	}

	/**
	 * Returns the very list passed to setSubSids, or null if none was set. Adding to or removing
	 * from the result changes this order's list directly.
	 */
	public List<String> getSubSids() {
		return subSids;
	}

	/**
	 * Stores the caller's list without copying, so later changes the caller makes to that list
	 * show up here. Null is accepted.
	 */
	public void setSubSids(List<String> subSids) {
		this.subSids = subSids;
	}

	/**
	 * Backed by a primitive boolean, so it reads false until set and can never be null, unlike the
	 * Boolean flags such as needPickup. The bean property derived from this accessor is
	 * mandatoryAccept, even though the field starts with a capital M.
	 */
	public boolean isMandatoryAccept()
    {
        return MandatoryAccept;
    }

    public void setMandatoryAccept(boolean mandatoryAccept)
    {
        // Works without "this." because the parameter starts with a lower-case m and the field
        // with a capital M. Renaming either one to match the other would silently turn this into a
        // self-assignment.
        MandatoryAccept = mandatoryAccept;
    }

    public String getActiveStatusId()
    {
        return activeStatusId;
    }

    public void setActiveStatusId(String activeStatusId)
    {
        this.activeStatusId = activeStatusId;
    }

    public String getBolId()
    {
        return bolId;
    }

    public String getDispatcherId()
    {
        return dispatcherId;
    }

    public void setDispatcherId(String dispatcherId)
    {
        this.dispatcherId = dispatcherId;
    }

    public String getOriginOrgName()
    {
        return originOrgName;
    }

    public void setOriginOrgName(String originOrgName)
    {
        this.originOrgName = originOrgName;
    }

    public String getDestOrgName()
    {
        return destOrgName;
    }

    public void setDestOrgName(String destOrgName)
    {
        this.destOrgName = destOrgName;
    }

    public String getOriginOrgId()
    {
        return originOrgId;
    }

    public void setOriginOrgId(String originOrgId)
    {
        this.originOrgId = originOrgId;
    }

    public String getDestOrgId()
    {
        return destOrgId;
    }

    public void setDestOrgId(String destOrgId)
    {
        this.destOrgId = destOrgId;
    }

    /**
     * No format or uniqueness check happens here; nothing in this class enforces that bolId is
     * unique.
     */
    public void setBolId(String bolId)
    {
        this.bolId = bolId;
    }

    /**
     * The roles object is held by reference. Its own fields, such as the shipper, carrier and
     * payor ids, are edited through it and not through this class.
     */
    public OrgContextInfo getOrgContextInfo()
    {
        return orgContextInfo;
    }

    public void setOrgContextInfo(OrgContextInfo orgContextInfo)
    {
        this.orgContextInfo = orgContextInfo;
    }

    public MovementParamInfo getMovementParamInfo()
    {
        return movementParamInfo;
    }

    public void setMovementParamInfo(MovementParamInfo movementParamInfo)
    {
        this.movementParamInfo = movementParamInfo;
    }

    public LadingItemInfo getLadingItemInfo()
    {
        return ladingItemInfo;
    }

    public void setLadingItemInfo(LadingItemInfo ladingItemInfo)
    {
        this.ladingItemInfo = ladingItemInfo;
    }

    /**
     * Typed as com.dk.ce.business.object.route.LaneInfo, not the LaneInfo of this package that
     * OrderSimpleInfo and PhoneOrderInfo use. Lane objects therefore cannot be passed between
     * those classes and this one without conversion.
     */
    public com.dk.ce.business.object.route.LaneInfo getUltraLaneInfo()
    {
        return ultraLaneInfo;
    }

    public void setUltraLaneInfo(com.dk.ce.business.object.route.LaneInfo ultraLaneInfo)
    {
        this.ultraLaneInfo = ultraLaneInfo;
    }

    /**
     * Uses the same route-package LaneInfo type as the ultra lane above.
     */
    public com.dk.ce.business.object.route.LaneInfo getLaneInfo()
    {
        return laneInfo;
    }

    public void setLaneInfo(com.dk.ce.business.object.route.LaneInfo laneInfo)
    {
        this.laneInfo = laneInfo;
    }

    /**
     * Timestamp is mutable, and this returns the stored instance, so calling setTime on the result
     * changes the order's issued date. The same holds for every Timestamp getter in this class.
     */
    public Timestamp getIssuedDate()
    {
        return issuedDate;
    }

    public void setIssuedDate(Timestamp issuedDate)
    {
        this.issuedDate = issuedDate;
    }

    public String getBolTypeId()
    {
        return bolTypeId;
    }

    public void setBolTypeId(String bolTypeId)
    {
        this.bolTypeId = bolTypeId;
    }

    public String getOrgId()
    {
        return orgId;
    }

    public void setOrgId(String orgId)
    {
        this.orgId = orgId;
    }

    /**
     * sid and bolId are independent fields; setting one never fills in or checks the other.
     */
    public String getSid()
    {
        return sid;
    }

    public void setSid(String sid)
    {
        this.sid = sid;
    }

    public String getBolSubTypeId()
    {
        return bolSubTypeId;
    }

    public void setBolSubTypeId(String bolSubTypeId)
    {
        this.bolSubTypeId = bolSubTypeId;
    }

    /**
     * A Double wrapper, so an unset count reads as null rather than 0. Arithmetic on it must check
     * for null first, or unboxing throws NullPointerException.
     */
    public Double getNotesCnt()
    {
        return notesCnt;
    }

    public void setNotesCnt(Double notesCnt)
    {
        this.notesCnt = notesCnt;
    }

    public Timestamp getCompletionDate()
    {
        return completionDate;
    }

    public void setCompletionDate(Timestamp completionDate)
    {
        this.completionDate = completionDate;
    }

    public Timestamp getBolDate()
    {
        return bolDate;
    }

    public void setBolDate(Timestamp bolDate)
    {
        this.bolDate = bolDate;
    }

    public String getPaymentTypeId()
    {
        return paymentTypeId;
    }

    public void setPaymentTypeId(String paymentTypeId)
    {
        this.paymentTypeId = paymentTypeId;
    }

    public String getEquipId()
    {
        return equipId;
    }

    public void setEquipId(String equipId)
    {
        this.equipId = equipId;
    }

    public String getPriorityTypeId()
    {
        return priorityTypeId;
    }

    public void setPriorityTypeId(String priorityTypeId)
    {
        this.priorityTypeId = priorityTypeId;
    }

    public String getRouteId()
    {
        return routeId;
    }

    public void setRouteId(String routeId)
    {
        this.routeId = routeId;
    }

    /**
     * Status codes are free strings; no set of allowed values is checked here.
     */
    public String getPlanStatusId()
    {
        return planStatusId;
    }

    public void setPlanStatusId(String planStatusId)
    {
        this.planStatusId = planStatusId;
    }

    public String getCreatedPartyId()
    {
        return createdPartyId;
    }

    public void setCreatedPartyId(String createdPartyId)
    {
        this.createdPartyId = createdPartyId;
    }

    public Timestamp getCreatedDate()
    {
        return createdDate;
    }

    public void setCreatedDate(Timestamp createdDate)
    {
        this.createdDate = createdDate;
    }

    public String getLastUpdatePartyId()
    {
        return lastUpdatePartyId;
    }

    public void setLastUpdatePartyId(String lastUpdatePartyId)
    {
        this.lastUpdatePartyId = lastUpdatePartyId;
    }

    public Timestamp getLastUpdateDate()
    {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(Timestamp lastUpdateDate)
    {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getLoadPlanStatusId()
    {
        return loadPlanStatusId;
    }

    public void setLoadPlanStatusId(String loadPlanStatusId)
    {
        this.loadPlanStatusId = loadPlanStatusId;
    }

    /**
     * statusTypeId and lastStatusTypeId are separate fields that this class never shifts or links.
     * A caller recording a new status must copy the old values into the last-status fields itself
     * for them to change.
     */
    public String getStatusTypeId()
    {
        return statusTypeId;
    }

    public void setStatusTypeId(String statusTypeId)
    {
        this.statusTypeId = statusTypeId;
    }

    public String getStatusLocation()
    {
        return statusLocation;
    }

    public void setStatusLocation(String statusLocation)
    {
        this.statusLocation = statusLocation;
    }

    public String getLastStatusTypeId()
    {
        return lastStatusTypeId;
    }

    public void setLastStatusTypeId(String lastStatusTypeId)
    {
        this.lastStatusTypeId = lastStatusTypeId;
    }

    public String getLastStatusLocation()
    {
        return lastStatusLocation;
    }

    public void setLastStatusLocation(String lastStatusLocation)
    {
        this.lastStatusLocation = lastStatusLocation;
    }

    /**
     * A Boolean wrapper, so there are three states: true, false, and null when never set. Using
     * the unboxed value in an if test throws NullPointerException for null. The same applies to
     * needDelivery, bolLocked and bolDelayed.
     */
    public Boolean getNeedPickup()
    {
        return needPickup;
    }

    public void setNeedPickup(Boolean needPickup)
    {
        this.needPickup = needPickup;
    }

    public Boolean getNeedDelivery()
    {
        return needDelivery;
    }

    public void setNeedDelivery(Boolean needDelivery)
    {
        this.needDelivery = needDelivery;
    }

    public Boolean getBolLocked()
    {
        return bolLocked;
    }

    public void setBolLocked(Boolean bolLocked)
    {
        this.bolLocked = bolLocked;
    }

    public Boolean getBolDelayed()
    {
        return bolDelayed;
    }

    public void setBolDelayed(Boolean bolDelayed)
    {
        this.bolDelayed = bolDelayed;
    }

    public String getMasterOrgId()
    {
        return masterOrgId;
    }

    public void setMasterOrgId(String masterOrgId)
    {
        this.masterOrgId = masterOrgId;
    }

        
    public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getDataSourceTypeId()
    {
        return dataSourceTypeId;
    }

    public void setDataSourceTypeId(String dataSourceTypeId)
    {
        this.dataSourceTypeId = dataSourceTypeId;
    }

    /**
     * Origin and destination customers are two separate fields. Nothing here checks that they
     * differ or that they agree with originAddressInfo and destAddressInfo.
     */
    public CustomerInfo getOriginCustomerInfo()
    {
        return originCustomerInfo;
    }

    public void setOriginCustomerInfo(CustomerInfo originCustomerInfo)
    {
        this.originCustomerInfo = originCustomerInfo;
    }

    public CustomerInfo getDestCustomerInfo()
    {
        return destCustomerInfo;
    }

    public void setDestCustomerInfo(CustomerInfo destCustomerInfo)
    {
        this.destCustomerInfo = destCustomerInfo;
    }

    public AddressInfo getOriginAddressInfo()
    {
        return originAddressInfo;
    }

    public void setOriginAddressInfo(AddressInfo originAddressInfo)
    {
        this.originAddressInfo = originAddressInfo;
    }

    public AddressInfo getDestAddressInfo()
    {
        return destAddressInfo;
    }

    public void setDestAddressInfo(AddressInfo destAddressInfo)
    {
        this.destAddressInfo = destAddressInfo;
    }

    /**
     * originStop and destStop are kept apart from the address fields; updating one does not touch
     * the other.
     */
    public StopInfo getOriginStop()
    {
        return originStop;
    }

    public void setOriginStop(StopInfo originStop)
    {
        this.originStop = originStop;
    }

    public StopInfo getDestStop()
    {
        return destStop;
    }

    public void setDestStop(StopInfo destStop)
    {
        this.destStop = destStop;
    }

    public String getAccessorAttributeId() {
        // The accessor, contract and route attribute values are plain id strings. The details they
        // refer to are not loaded or held by this class.
        return accessorAttributeId;
    }

    public void setAccessorAttributeId(String accessorAttributeId) {
        this.accessorAttributeId = accessorAttributeId;
    }

    public String getContractAttributeId() {
        return contractAttributeId;
    }

    public void setContractAttributeId(String contractAttributeId) {
        this.contractAttributeId = contractAttributeId;
    }

    public String getRouteAttributeId() {
        return routeAttributeId;
    }

    public void setRouteAttributeId(String routeAttributeId) {
        this.routeAttributeId = routeAttributeId;
    }

    /**
     * @return the bolExtDataInfo
     */
    public BolExtDataInfo getBolExtDataInfo() {
        return bolExtDataInfo;
    }

    /**
     * @param bolExtDataInfo the bolExtDataInfo to set
     */
    public void setBolExtDataInfo(BolExtDataInfo bolExtDataInfo) {
        // Stores the reference as given, so extension data later changed through that reference is
        // reflected in this order.
        this.bolExtDataInfo = bolExtDataInfo;
    }
    
}
