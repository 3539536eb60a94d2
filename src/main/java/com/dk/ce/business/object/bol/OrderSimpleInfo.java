/*
 * Carries a reduced order view that can be read from JSON: an order id, a sid, status and type
 * codes, four Boolean flags, and references to customers, addresses, lanes, lading item, movement
 * parameters and extension data. Each accessor gets or sets one field with no checks, and unset
 * fields stay null. Some property names differ from OrderInfo, such as orderId instead of bolId
 * and destin instead of dest, so values do not carry across between the two by matching names.
 */
package com.dk.ce.business.object.bol;

import com.dk.ce.business.object.address.AddressInfo;
import com.dk.ce.business.object.bol.customer.CustomerInfo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Jackson skips JSON properties that have no matching property here instead of throwing. A payload
 * with extra fields, such as a full order, still deserializes, but misspelled keys are dropped
 * silently rather than reported.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class OrderSimpleInfo implements Serializable
{
	/**
	 * Fixed version for Java serialization. Changing it makes earlier serialized instances
	 * unreadable. Serializing succeeds only if the nested customer, address, lane and other
	 * objects are serializable too.
	 */
	private static final long serialVersionUID = 4015148566089860748L;
	// Order 单号编码 唯一
    private String orderId;
    
    //Order SID
    private String sid;
    
    // 最后状态所反映的位置
    private String lastStatusLocation;
    
    //最后修改人
    private String lastUpdatePartyId;

    //Order单据类型
    private String bolTypeId;
    
    //状态指示器 
    private String activeStatusId;
    
    // 支付类型
    private String paymentTypeId;
    
    // 是否需要提货
    private Boolean needPickup;
    
    // 是否需要送货
    private Boolean needDelivery;
    
    // 是否锁定
    private Boolean bolLocked;
    
    // 是否延迟
    private Boolean bolDelayed;
    
    // 始发客户信息
    private CustomerInfo originCustomerInfo;
    
    // 目的地客户信息
    private CustomerInfo destinCustomerInfo;
    
    // 始发地地址信息
    private AddressInfo originAddressInfo;
    
    // 目的地地址信息
    private AddressInfo destinAddressInfo;
    
    // 线路ID
    private LaneInfo laneInfo;
    
    // 超级线路ID
    private LaneInfo ultraLaneInfo;
    
    //载货物项
    private LadingItemInfo ladingItemInfo;
    
    //移动参数
    private MovementParamInfo movementParamInfo;
    
    //Order扩展信息
    private BolExtDataInfo bolExtDataInfo;

	public AddressInfo getOriginAddressInfo() {
		return originAddressInfo;
	}

	public void setOriginAddressInfo(AddressInfo originAddressInfo) {
		this.originAddressInfo = originAddressInfo;
	}

	/**
	 * The JSON property is destinAddressInfo. Input written with the key destAddressInfo, as
	 * OrderInfo and PhoneOrderInfo name it, is ignored under the annotation above, and this stays
	 * null.
	 */
	public AddressInfo getDestinAddressInfo() {
		return destinAddressInfo;
	}

	public void setDestinAddressInfo(AddressInfo destinAddressInfo) {
		this.destinAddressInfo = destinAddressInfo;
	}

	public String getBolTypeId() {
		return bolTypeId;
	}

	public void setBolTypeId(String bolTypeId) {
		this.bolTypeId = bolTypeId;
	}

	public String getActiveStatusId() {
		return activeStatusId;
	}

	public void setActiveStatusId(String activeStatusId) {
		this.activeStatusId = activeStatusId;
	}

	/**
	 * The JSON property is orderId. A bolId key in the input does not map here and is dropped.
	 */
	public String getOrderId()
    {
        return orderId;
    }

    public void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }

    public String getSid()
    {
        return sid;
    }

    public void setSid(String sid)
    {
        this.sid = sid;
    }

    public String getLastStatusLocation()
    {
        return lastStatusLocation;
    }

    public void setLastStatusLocation(String lastStatusLocation)
    {
        this.lastStatusLocation = lastStatusLocation;
    }

    public String getLastUpdatePartyId()
    {
        return lastUpdatePartyId;
    }

    public void setLastUpdatePartyId(String lastUpdatePartyId)
    {
        this.lastUpdatePartyId = lastUpdatePartyId;
    }

    public String getPaymentTypeId()
    {
        return paymentTypeId;
    }

    public void setPaymentTypeId(String paymentTypeId)
    {
        this.paymentTypeId = paymentTypeId;
    }

    /**
     * A Boolean wrapper: it is null when the key is absent from the JSON or never set, so unboxing
     * it needs a null check first. The same holds for the other three flags.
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

    /**
     * LaneInfo here resolves to the class in this package, not the route-package LaneInfo held by
     * OrderInfo.
     */
    public LaneInfo getLaneInfo()
    {
        return laneInfo;
    }

    public void setLaneInfo(LaneInfo laneInfo)
    {
        this.laneInfo = laneInfo;
    }

    public LaneInfo getUltraLaneInfo()
    {
        return ultraLaneInfo;
    }

    public void setUltraLaneInfo(LaneInfo ultraLaneInfo)
    {
        this.ultraLaneInfo = ultraLaneInfo;
    }

    public CustomerInfo getOriginCustomerInfo()
    {
        return originCustomerInfo;
    }

    public void setOriginCustomerInfo(CustomerInfo originCustomerInfo)
    {
        this.originCustomerInfo = originCustomerInfo;
    }

    /**
     * Uses the same destin naming as destinAddressInfo, so a destCustomerInfo key in the input
     * does not fill it.
     */
    public CustomerInfo getDestinCustomerInfo()
    {
        return destinCustomerInfo;
    }

    public void setDestinCustomerInfo(CustomerInfo destinCustomerInfo)
    {
        this.destinCustomerInfo = destinCustomerInfo;
    }

    public LadingItemInfo getLadingItemInfo()
    {
        return ladingItemInfo;
    }

    public void setLadingItemInfo(LadingItemInfo ladingItemInfo)
    {
        this.ladingItemInfo = ladingItemInfo;
    }

    public MovementParamInfo getMovementParamInfo()
    {
        return movementParamInfo;
    }

    public void setMovementParamInfo(MovementParamInfo movementParamInfo)
    {
        this.movementParamInfo = movementParamInfo;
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
        this.bolExtDataInfo = bolExtDataInfo;
    }
    
    
}
