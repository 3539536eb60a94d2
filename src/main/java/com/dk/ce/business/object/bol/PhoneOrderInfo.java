/*
 * Bundles the parts of an order held together: lane and ultra lane, lading item, movement
 * parameters, origin and destination addresses and customers, extension data, a sid and an update
 * flag. Each accessor only gets or sets one field, with no checks, and unset fields stay null. The
 * class has no order id field, no status fields and no serialization support.
 */
package com.dk.ce.business.object.bol;

import com.dk.ce.business.object.address.AddressInfo;
import com.dk.ce.business.object.bol.customer.CustomerInfo;

/**
 * Does not implement Serializable. Java serialization of an instance, or of an object holding one
 * in a non-transient field, throws NotSerializableException.
 */
public class PhoneOrderInfo
{
    //Order扩展信息
    private BolExtDataInfo bolExtDataInfo;
    
    //是否修改
    private Boolean isUpdate;
    //途经信息
    private LaneInfo laneInfo;
    //超级线路
    private LaneInfo ultraLaneInfo;
    //载货物
    private LadingItemInfo ladingItemInfo;
    //移动参数
    private MovementParamInfo movementParamInfo;
    //始发地信息
    private AddressInfo originAddressInfo;
    //目的地信息
    private AddressInfo destAddressInfo;
    //始发地客户信息
    private CustomerInfo originCustomerInfo;
    //目的地客户信息
    private CustomerInfo destCustomerInfo;
    //订单标识符
    private String sid;
    public BolExtDataInfo getBolExtDataInfo() {
        return bolExtDataInfo;
    }
    public void setBolExtDataInfo(BolExtDataInfo bolExtDataInfo) {
        this.bolExtDataInfo = bolExtDataInfo;
    }
    /**
     * LaneInfo resolves to this package's class, as in OrderSimpleInfo, not the route-package type
     * used by OrderInfo.
     */
    public LaneInfo getLaneInfo()
    {
        return laneInfo;
    }
    public void setLaneInfo(LaneInfo laneInfo)
    {
        this.laneInfo = laneInfo;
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
     * isUpdate is a Boolean, so it can be null as well as true or false. With this get and set
     * pair, the bean and JSON property name is isUpdate, not update.
     */
    public Boolean getIsUpdate() {
        return isUpdate;
    }
    public void setIsUpdate(Boolean isUpdate) {
        this.isUpdate = isUpdate;
    }
    public LaneInfo getUltraLaneInfo()
    {
        return ultraLaneInfo;
    }
    public void setUltraLaneInfo(LaneInfo ultraLaneInfo)
    {
        this.ultraLaneInfo = ultraLaneInfo;
    }
    
    public AddressInfo getDestAddressInfo()
    {
        return destAddressInfo;
    }
    public void setDestAddressInfo(AddressInfo destAddressInfo)
    {
        this.destAddressInfo = destAddressInfo;
    }
    public AddressInfo getOriginAddressInfo()
    {
        return originAddressInfo;
    }
    public void setOriginAddressInfo(AddressInfo originAddressInfo)
    {
        this.originAddressInfo = originAddressInfo;
    }
    
    
    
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
    /**
     * sid is the only identifier in this class; nothing here corresponds to bolId or orderId.
     */
    public String getSid()
    {
        return sid;
    }
    public void setSid(String sid)
    {
        this.sid = sid;
    }
}
