/*
 * Records which organization fills each role on an order by id: shipper, carrier, supplier,
 * customer, consignor, consignee, exchange, partner and payor. It also holds a context id, a count
 * and a shipper name. Each accessor gets or sets one field with no checks, and the role ids are
 * independent of one another and may each be null.
 */
package com.dk.ce.business.object.bol;

import java.io.Serializable;

/**
 * 订单角色信息
 */
public class OrgContextInfo implements Serializable
{

	/**
	 * Fixed version for Java serialization. Changing it makes previously serialized instances fail
	 * to load.
	 */
	private static final long serialVersionUID = -8485649441730725323L;

	//ID
    private String orgContextId;

    //Org个数
    private short count;

    //Shipper
    private String shipperOrgId;
    //Carrier
    private String carrierOrgId;
    //Supplier
    private String supplierOrgId;
    //Customer
    private String customerOrgId;
    //Consignor
    private String consignorOrgId;
    //Consignee
    private String consigneeOrgId;
    //Exchange
    private String exchangeOrgId;
    //Partner
    private String partnerOrgId;
    //Payor
    private String payorOrgId;
    //Shipper_name
    private String shipperOrgName;

    /**
     * Only the shipper has a name field here; every other role is stored as an id only.
     */
    public String getShipperOrgName() {
		return shipperOrgName;
	}

	public void setShipperOrgName(String shipperOrgName) {
		this.shipperOrgName = shipperOrgName;
	}

	public String getOrgContextId()
    {
        return orgContextId;
    }

    public void setOrgContextId(String orgContextId)
    {
        this.orgContextId = orgContextId;
    }

    /**
     * count is a primitive short, so it reads 0 until set and ranges from -32768 to 32767. It is
     * not computed from the role fields and can disagree with how many role ids are non-null.
     */
    public short getCount()
    {
        return count;
    }

    /**
     * Stores the value as given. A caller that changes role ids must also update this count if the
     * two are to stay in step.
     */
    public void setCount(short count)
    {
        this.count = count;
    }

    /**
     * Changing the shipper id does not change shipperOrgName, so the name can still describe the
     * previous organization until it is set again.
     */
    public String getShipperOrgId()
    {
        return shipperOrgId;
    }

    public void setShipperOrgId(String shipperOrgId)
    {
        this.shipperOrgId = shipperOrgId;
    }

    public String getCarrierOrgId()
    {
        return carrierOrgId;
    }

    public void setCarrierOrgId(String carrierOrgId)
    {
        this.carrierOrgId = carrierOrgId;
    }

    public String getSupplierOrgId()
    {
        return supplierOrgId;
    }

    public void setSupplierOrgId(String supplierOrgId)
    {
        this.supplierOrgId = supplierOrgId;
    }

    public String getCustomerOrgId()
    {
        return customerOrgId;
    }

    public void setCustomerOrgId(String customerOrgId)
    {
        this.customerOrgId = customerOrgId;
    }

    public String getConsignorOrgId()
    {
        return consignorOrgId;
    }

    public void setConsignorOrgId(String consignorOrgId)
    {
        this.consignorOrgId = consignorOrgId;
    }

    public String getConsigneeOrgId()
    {
        return consigneeOrgId;
    }

    public void setConsigneeOrgId(String consigneeOrgId)
    {
        this.consigneeOrgId = consigneeOrgId;
    }

    public String getExchangeOrgId()
    {
        return exchangeOrgId;
    }

    public void setExchangeOrgId(String exchangeOrgId)
    {
        this.exchangeOrgId = exchangeOrgId;
    }

    public String getPartnerOrgId()
    {
        return partnerOrgId;
    }

    public void setPartnerOrgId(String partnerOrgId)
    {
        this.partnerOrgId = partnerOrgId;
    }

    public String getPayorOrgId()
    {
        return payorOrgId;
    }

    public void setPayorOrgId(String payorOrgId)
    {
        this.payorOrgId = payorOrgId;
    }
}
