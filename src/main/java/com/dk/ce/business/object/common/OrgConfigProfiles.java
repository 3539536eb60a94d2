package com.dk.ce.business.object.common;

import java.util.Map;

/**
 * 机构配置
 * 
 * 将一个机构的所有配置信息打包为一个对象
 *
 */
public class OrgConfigProfiles {
    /**
     * Every field starts as null and is set only through its setter, so a category that was never
     * loaded reads back as null rather than as an empty map. Callers that iterate or look up keys
     * need to allow for that.
     */
    private Map<String, String> orgTypes;
    private Map<String, String> partyTypes;
    private Map<String, String> partyRoleCats;
    private Map<String, String> partyRoles;
    /**
     * Two-level lookup keyed by a String at each level. The outer key selects a group and the
     * inner map holds that group's own String-to-String entries. A missing outer key gives null
     * from get(), not an empty inner map.
     */
    private Map<String, Map<String, String>> c_partyRoleCats_partyRoles;

    private Map<String, String> uomCats;
    private Map<String, String> uoms;
    /**
     * Same two-level shape as c_partyRoleCats_partyRoles. Nothing in this class ties its outer
     * keys to the keys of uomCats or its inner entries to uoms, so any such consistency depends on
     * whoever fills both.
     */
    private Map<String, Map<String, String>> c_uomCats_uoms;

    private Map<String, String> areaTypes;
    private Map<String, String> rateTypes;
    private Map<String, String> globalAreaTypes;
    private Map<String, String> emailRoles;

    private Map<String, String> logisticsRoles;
    private Map<String, String> shipmentAttribCats;
    private Map<String, String> shipmentAttribTypes;
    private Map<String, String> transportModes;

    private Map<String, String> orgStatusTypes;    
    private Map<String, String> invoiceStatuses;
    private Map<String, String> materialApplyStatuses;
    private Map<String, String> paymentAccountStatusTypes;
    private Map<String, String> paymentBankTypes;
    private Map<String, String> paymentStatusTypes;
    /**
     * This field name starts with a capital letter, but getRatingStatuses and setRatingStatuses
     * define the bean property "ratingStatuses". Binding and serialization that go through the
     * accessors use that name, so keep the accessor names fixed if the field is renamed.
     */
    private Map<String,String> RatingStatuses;
    private Map<String, String> bolSubTypes;
    private Map<String, String> dimensionSources;
    private Map<String, String> packageTypes;
    private Map<String, String> movementTypes;
    private Map<String, String> serviceTypes;
    private Map<String, String> rateExtTypes;
    private Map<String, String> paymentTypes;
    private Map<String, String> chargeAllowances;
    private Map<String, String> pricingMethods;
    private Map<String, String> stopTypes; 
    private Map<String, String> bolTypes; 
    private Map<String, String> targetObjectTypes;
    private Map<String, String> noteTypes;
    private Map<String, String> geoAreaTypes;    
    private Map<String, String> bolOprTypes;
    private Map<String, String> sqlOperatorTypes;
    private Map<String, String> routeCarrierTypes;
    private Map<String, String> rateAmtTypes;
    private Map<String, String> rateQualifierTypes;
    private Map<String, String> routeConditionTypes;
    private Map<String, String> invSumStatusTypes;   
    private Map<String, String> locationScheduleTypes;
    private Map<String, String> locationUsageTypes;
    private Map<String, String> locationOwnerTypes;
    private Map<String, String> zoneTypes;
    private Map<String, String> extRefTypes;    
    private Map<String, String> rateBillTypes;
    private Map<String, String> ladingItemTypes;
    private Map<String, String> freightClasses;
    private Map<String, String> ppUsageTypes;
    private Map<String, String> mileageTypes;
    private Map<String, String> mileageLookupTypes;
    private Map<String, String> ediMessageStatuses;
    private Map<String, String> priorityTypes;
    private Map<String, String> localeTypes;        
    private Map<String, String> rateDateTypes;
	private Map<String, String> applicationTypes;
    private Map<String, String> orgDataCats;
    private Map<String, String> draftStatuses;
    private Map<String, String> resourceTypes;
    private Map<String, String> noteSubtypes;
    private Map<String, String> authorTypes;
    private Map<String, String> activeStatuses;
    private Map<String, String> phoneRoles;
    private Map<String, String> contractTypes;
    private Map<String, String> contractStatuses;
    private Map<String, String> contractSectionTypes;    
    private Map<String, String> reasonCats;
    private Map<String, String> reasonOrgGroups;
    private Map<String, String> reasons;
    private Map<String, String> planStatuses;
    private Map<String, String> bolStatusTypes;
    private Map<String, String> flatPayTypes;
    private Map<String, String> invoiceSourceTypes;
    private Map<String, String> paymentSubAccountTypes;
    private Map<String, String> paymentTransferTypes;
    private Map<String, String> themeTypes;
    private Map<String, String> snsRoles;

    private Map<String, String> exceptionTypes;
    private Map<String, String> handlingStatusTypes;
    private Map<String, String> paymentChainTypes;
    private Map<String, String> ratingWeightTypes;
    private Map<String, String> breakCostTypes;
    private Map<String, String> allianceTypes;
    private Map<String, String> settlementTypes;        
    private Map<String, String> alertTypes;
    private Map<String, String> stopPriorities;
    private Map<String, String> timeZones;
    private Map<String, String> customerTypes;
    private Map<String, String> relationCarriers;
    private Map<String, String> relationshipTypes;
    private Map<String, String> equipTagCats;
    private Map<String, String> equipTags;
    private Map<String, String> coverageCats;
    private Map<String, String> coverageTypes;
    
    /**
     * The three c_ maps below follow the same nested pattern as c_uomCats_uoms and are stored
     * independently of their flat counterparts, reasonCats/reasons,
     * shipmentAttribCats/shipmentAttribTypes and coverageCats/coverageTypes.
     */
    private Map<String, Map<String, String>> c_reasonCats_reasons;
    private Map<String, Map<String, String>> c_shipmentAttribCats_shipmentAttribTypes;
    private Map<String, Map<String, String>> c_coverageCats_coverageTypes;
        
    /**
     * The s_ maps are separate flat String-to-String maps, each with its own setter. Filling uoms
     * or c_uomCats_uoms does not populate them, so each one must be set on its own.
     */
    private Map<String, String> s_currency_uoms_uomCats;
    private Map<String, String> s_weight_uoms_uomCats;
    private Map<String, String> s_volume_uoms_uomCats;
    private Map<String, String> s_quantity_uoms_uomCats;
    private Map<String, String> s_length_uoms_uomCats;
    private Map<String, String> s_duration_uoms_uomCats;
    private Map<String, String> s_distance_uoms_uomCats;
    private Map<String, String> s_area_uoms_uomCats;
    private Map<String, String> s_percent_uoms_uomCats;
    private Map<String, Map<String, String>> c_equipTagCats_equipTags;

    /**
     * As with the uom s_ fields, these are independent maps. Setting reasons, coverageTypes,
     * partyRoles, equipTags or shipmentAttribTypes leaves them untouched.
     */
    private Map<String, String> s_status_reasons_reasonCats;
    private Map<String, String> s_stop_reasons_reasonCats;
    private Map<String, String> s_decline_reasons_reasonCats;
    private Map<String, String> s_status_coverageTypes_coverageCats;
    private Map<String, String> s_covered_coverageTypes_coverageCats; 
    private Map<String, String> s_uncovered_coverageTypes_coverageCats;
    private Map<String, String> s_organization_partyRoles_partyRoleCats;
    private Map<String, String> s_user_partyRoles_partyRoleCats;
    private Map<String, String> s_class_equipTags_equipTagCats;
    private Map<String, String> s_attribute_equipTags_equipTagCats;
    private Map<String, String> s_length_equipTags_equipTagCats;
    /**
     * The property name is spelled "linehual" in the field and in both accessors. Lookups by
     * property name must use that exact spelling.
     */
    private Map<String, String> s_linehual_shipmentAttribTypes_shipmentAttribCats;
    private Map<String, String> s_accessor_shipmentAttribTypes_shipmentAttribCats;
    private Map<String, String> s_common_shipmentAttribTypes_shipmentAttribCats;
    
    public String ss(){
    	return null;    	
    }


	/**
	 * @return the materialApplyStatuses
	 */
	public Map<String, String> getMaterialApplyStatuses() {
		// Returns the stored reference itself, so changes a caller makes to the map are seen by
		// every other holder of this profile.
		return materialApplyStatuses;
	}


	/**
	 * @param statuses the materialApplyStatuses to set
	 */
	public void setMaterialApplyStatuses(Map<String, String> statuses) {
		// The parameter name differs from the field, so no "this." qualifier is needed. The map is
		// kept by reference, and null is accepted, which clears the category.
		materialApplyStatuses = statuses;
	}


	/**
	 * @return the globalAreaTypes
	 */
	public Map<String, String> getGlobalAreaTypes() {
		return globalAreaTypes;
	}


	/**
	 * @param globalAreaTypes the globalAreaTypes to set
	 */
	public void setGlobalAreaTypes(Map<String, String> globalAreaTypes) {
		// Like every setter in this class, this stores the argument as given, with no null check
		// and no defensive copy. Later changes to the caller's map show through the getter.
		this.globalAreaTypes = globalAreaTypes;
	}


	/**
	 * @return the applicationTypes
	 */
	public Map<String, String> getApplicationTypes() {
		return applicationTypes;
	}


	/**
	 * @param applicationTypes the applicationTypes to set
	 */
	public void setApplicationTypes(Map<String, String> applicationTypes) {
		this.applicationTypes = applicationTypes;
	}


	/**
	 * @return the resourceTypes
	 */
	public Map<String, String> getResourceTypes() {
		return resourceTypes;
	}


	/**
	 * @param resourceTypes the resourceTypes to set
	 */
	public void setResourceTypes(Map<String, String> resourceTypes) {
		this.resourceTypes = resourceTypes;
	}


	/**
	 * @return the noteTypes
	 */
	public Map<String, String> getNoteTypes() {
		return noteTypes;
	}


	/**
	 * @param noteTypes the noteTypes to set
	 */
	public void setNoteTypes(Map<String, String> noteTypes) {
		this.noteTypes = noteTypes;
	}


	/**
	 * @return the authorTypes
	 */
	public Map<String, String> getAuthorTypes() {
		return authorTypes;
	}


	/**
	 * @param authorTypes the authorTypes to set
	 */
	public void setAuthorTypes(Map<String, String> authorTypes) {
		this.authorTypes = authorTypes;
	}


	/**
	 * @return the orgTypes
	 */
	public Map<String, String> getOrgTypes() {
		return orgTypes;
	}


	/**
	 * @param orgTypes the orgTypes to set
	 */
	public void setOrgTypes(Map<String, String> orgTypes) {
		// Replacing a map swaps the whole category at once; no entries are merged with the
		// previous map.
		this.orgTypes = orgTypes;
	}


	/**
	 * @return the partyTypes
	 */
	public Map<String, String> getPartyTypes() {
		return partyTypes;
	}


	/**
	 * @param partyTypes the partyTypes to set
	 */
	public void setPartyTypes(Map<String, String> partyTypes) {
		this.partyTypes = partyTypes;
	}


	/**
	 * @return the rateBillTypes
	 */
	public Map<String, String> getRateBillTypes() {
		return rateBillTypes;
	}


	/**
	 * @param rateBillTypes the rateBillTypes to set
	 */
	public void setRateBillTypes(Map<String, String> rateBillTypes) {
		this.rateBillTypes = rateBillTypes;
	}


	/**
	 * @return the partyRoleCats
	 */
	public Map<String, String> getPartyRoleCats() {
		return partyRoleCats;
	}


	/**
	 * @param partyRoleCats the partyRoleCats to set
	 */
	public void setPartyRoleCats(Map<String, String> partyRoleCats) {
		this.partyRoleCats = partyRoleCats;
	}


	/**
	 * @return the phoneRoles
	 */
	public Map<String, String> getPhoneRoles() {
		return phoneRoles;
	}


	/**
	 * @param phoneRoles the phoneRoles to set
	 */
	public void setPhoneRoles(Map<String, String> phoneRoles) {
		this.phoneRoles = phoneRoles;
	}


	/**
	 * @return the activeStatuses
	 */
	public Map<String, String> getActiveStatuses() {
		return activeStatuses;
	}


	/**
	 * @param activeStatuses the activeStatuses to set
	 */
	public void setActiveStatuses(Map<String, String> activeStatuses) {
		this.activeStatuses = activeStatuses;
	}


	/**
	 * @return the noteSubtypes
	 */
	public Map<String, String> getNoteSubtypes() {
		return noteSubtypes;
	}


	/**
	 * @param noteSubtypes the noteSubtypes to set
	 */
	public void setNoteSubtypes(Map<String, String> noteSubtypes) {
		this.noteSubtypes = noteSubtypes;
	}


	/**
	 * @return the localeTypes
	 */
	public Map<String, String> getLocaleTypes() {
		return localeTypes;
	}


	/**
	 * @param localeTypes the localeTypes to set
	 */
	public void setLocaleTypes(Map<String, String> localeTypes) {
		this.localeTypes = localeTypes;
	}


	/**
	 * @return the uomCats
	 */
	public Map<String, String> getUomCats() {
		return uomCats;
	}


	/**
	 * @param uomCats the uomCats to set
	 */
	public void setUomCats(Map<String, String> uomCats) {
		this.uomCats = uomCats;
	}


	/**
	 * @return the rateDateTypes
	 */
	public Map<String, String> getRateDateTypes() {
		return rateDateTypes;
	}


	/**
	 * @param rateDateTypes the rateDateTypes to set
	 */
	public void setRateDateTypes(Map<String, String> rateDateTypes) {
		this.rateDateTypes = rateDateTypes;
	}


	/**
	 * @return the mileageTypes
	 */
	public Map<String, String> getMileageTypes() {
		return mileageTypes;
	}


	/**
	 * @param mileageTypes the mileageTypes to set
	 */
	public void setMileageTypes(Map<String, String> mileageTypes) {
		this.mileageTypes = mileageTypes;
	}


	/**
	 * @return the mileageLookupTypes
	 */
	public Map<String, String> getMileageLookupTypes() {
		return mileageLookupTypes;
	}


	/**
	 * @param mileageLookupTypes the mileageLookupTypes to set
	 */
	public void setMileageLookupTypes(Map<String, String> mileageLookupTypes) {
		this.mileageLookupTypes = mileageLookupTypes;
	}


	/**
	 * @return the ppUsageTypes
	 */
	public Map<String, String> getPpUsageTypes() {
		return ppUsageTypes;
	}


	/**
	 * @param ppUsageTypes the ppUsageTypes to set
	 */
	public void setPpUsageTypes(Map<String, String> ppUsageTypes) {
		this.ppUsageTypes = ppUsageTypes;
	}


	/**
	 * @return the areaTypes
	 */
	public Map<String, String> getAreaTypes() {
		return areaTypes;
	}


	/**
	 * @param areaTypes the areaTypes to set
	 */
	public void setAreaTypes(Map<String, String> areaTypes) {
		this.areaTypes = areaTypes;
	}


	/**
	 * @return the geoAreaTypes
	 */
	public Map<String, String> getGeoAreaTypes() {
		return geoAreaTypes;
	}


	/**
	 * @param geoAreaTypes the geoAreaTypes to set
	 */
	public void setGeoAreaTypes(Map<String, String> geoAreaTypes) {
		this.geoAreaTypes = geoAreaTypes;
	}


	/**
	 * @return the targetObjectTypes
	 */
	public Map<String, String> getTargetObjectTypes() {
		return targetObjectTypes;
	}


	/**
	 * @param targetObjectTypes the targetObjectTypes to set
	 */
	public void setTargetObjectTypes(Map<String, String> targetObjectTypes) {
		this.targetObjectTypes = targetObjectTypes;
	}


	/**
	 * @return the transportModes
	 */
	public Map<String, String> getTransportModes() {
		return transportModes;
	}


	/**
	 * @param transportModes the transportModes to set
	 */
	public void setTransportModes(Map<String, String> transportModes) {
		this.transportModes = transportModes;
	}


	/**
	 * @return the ladingItemTypes
	 */
	public Map<String, String> getLadingItemTypes() {
		return ladingItemTypes;
	}


	/**
	 * @param ladingItemTypes the ladingItemTypes to set
	 */
	public void setLadingItemTypes(Map<String, String> ladingItemTypes) {
		this.ladingItemTypes = ladingItemTypes;
	}


	/**
	 * @return the freightClasses
	 */
	public Map<String, String> getFreightClasses() {
		return freightClasses;
	}


	/**
	 * @param freightClasses the freightClasses to set
	 */
	public void setFreightClasses(Map<String, String> freightClasses) {
		this.freightClasses = freightClasses;
	}


	/**
	 * @return the dimensionSources
	 */
	public Map<String, String> getDimensionSources() {
		return dimensionSources;
	}


	/**
	 * @param dimensionSources the dimensionSources to set
	 */
	public void setDimensionSources(Map<String, String> dimensionSources) {
		this.dimensionSources = dimensionSources;
	}


	/**
	 * @return the packageTypes
	 */
	public Map<String, String> getPackageTypes() {
		return packageTypes;
	}


	/**
	 * @param packageTypes the packageTypes to set
	 */
	public void setPackageTypes(Map<String, String> packageTypes) {
		this.packageTypes = packageTypes;
	}


	/**
	 * @return the movementTypes
	 */
	public Map<String, String> getMovementTypes() {
		return movementTypes;
	}


	/**
	 * @param movementTypes the movementTypes to set
	 */
	public void setMovementTypes(Map<String, String> movementTypes) {
		this.movementTypes = movementTypes;
	}


	/**
	 * @return the serviceTypes
	 */
	public Map<String, String> getServiceTypes() {
		return serviceTypes;
	}


	/**
	 * @param serviceTypes the serviceTypes to set
	 */
	public void setServiceTypes(Map<String, String> serviceTypes) {
		this.serviceTypes = serviceTypes;
	}


	/**
	 * @return the extRefTypes
	 */
	public Map<String, String> getExtRefTypes() {
		return extRefTypes;
	}


	/**
	 * @param extRefTypes the extRefTypes to set
	 */
	public void setExtRefTypes(Map<String, String> extRefTypes) {
		this.extRefTypes = extRefTypes;
	}


	/**
	 * @return the stopTypes
	 */
	public Map<String, String> getStopTypes() {
		return stopTypes;
	}


	/**
	 * @param stopTypes the stopTypes to set
	 */
	public void setStopTypes(Map<String, String> stopTypes) {
		this.stopTypes = stopTypes;
	}


	/**
	 * @return the orgDataCats
	 */
	public Map<String, String> getOrgDataCats() {
		return orgDataCats;
	}


	/**
	 * @param orgDataCats the orgDataCats to set
	 */
	public void setOrgDataCats(Map<String, String> orgDataCats) {
		this.orgDataCats = orgDataCats;
	}


	/**
	 * @return the bolTypes
	 */
	public Map<String, String> getBolTypes() {
		return bolTypes;
	}


	/**
	 * @param bolTypes the bolTypes to set
	 */
	public void setBolTypes(Map<String, String> bolTypes) {
		this.bolTypes = bolTypes;
	}


	/**
	 * @return the bolSubTypes
	 */
	public Map<String, String> getBolSubTypes() {
		return bolSubTypes;
	}


	/**
	 * @param bolSubTypes the bolSubTypes to set
	 */
	public void setBolSubTypes(Map<String, String> bolSubTypes) {
		this.bolSubTypes = bolSubTypes;
	}


	/**
	 * @return the paymentTypes
	 */
	public Map<String, String> getPaymentTypes() {
		return paymentTypes;
	}


	/**
	 * @param paymentTypes the paymentTypes to set
	 */
	public void setPaymentTypes(Map<String, String> paymentTypes) {
		this.paymentTypes = paymentTypes;
	}


	/**
	 * @return the priorityTypes
	 */
	public Map<String, String> getPriorityTypes() {
		return priorityTypes;
	}


	/**
	 * @param priorityTypes the priorityTypes to set
	 */
	public void setPriorityTypes(Map<String, String> priorityTypes) {
		this.priorityTypes = priorityTypes;
	}


	/**
	 * @return the planStatuses
	 */
	public Map<String, String> getPlanStatuses() {
		return planStatuses;
	}


	/**
	 * @param planStatuses the planStatuses to set
	 */
	public void setPlanStatuses(Map<String, String> planStatuses) {
		this.planStatuses = planStatuses;
	}


	/**
	 * @return the bolStatusTypes
	 */
	public Map<String, String> getBolStatusTypes() {
		return bolStatusTypes;
	}


	/**
	 * @param bolStatusTypes the bolStatusTypes to set
	 */
	public void setBolStatusTypes(Map<String, String> bolStatusTypes) {
		this.bolStatusTypes = bolStatusTypes;
	}


	/**
	 * @return the logisticsRoles
	 */
	public Map<String, String> getLogisticsRoles() {
		return logisticsRoles;
	}


	/**
	 * @param logisticsRoles the logisticsRoles to set
	 */
	public void setLogisticsRoles(Map<String, String> logisticsRoles) {
		this.logisticsRoles = logisticsRoles;
	}


	/**
	 * @return the contractTypes
	 */
	public Map<String, String> getContractTypes() {
		return contractTypes;
	}


	/**
	 * @param contractTypes the contractTypes to set
	 */
	public void setContractTypes(Map<String, String> contractTypes) {
		this.contractTypes = contractTypes;
	}


	/**
	 * @return the contractStatuses
	 */
	public Map<String, String> getContractStatuses() {
		return contractStatuses;
	}


	/**
	 * @param contractStatuses the contractStatuses to set
	 */
	public void setContractStatuses(Map<String, String> contractStatuses) {
		this.contractStatuses = contractStatuses;
	}


	/**
	 * @return the contractSectionTypes
	 */
	public Map<String, String> getContractSectionTypes() {
		return contractSectionTypes;
	}


	/**
	 * @param contractSectionTypes the contractSectionTypes to set
	 */
	public void setContractSectionTypes(Map<String, String> contractSectionTypes) {
		this.contractSectionTypes = contractSectionTypes;
	}


	/**
	 * @return the shipmentAttribCats
	 */
	public Map<String, String> getShipmentAttribCats() {
		return shipmentAttribCats;
	}


	/**
	 * @param shipmentAttribCats the shipmentAttribCats to set
	 */
	public void setShipmentAttribCats(Map<String, String> shipmentAttribCats) {
		this.shipmentAttribCats = shipmentAttribCats;
	}


	/**
	 * @return the c_uomCats_uoms
	 */
	public Map<String, Map<String, String>> getC_uomCats_uoms() {
		return c_uomCats_uoms;
	}


	/**
	 * @param c_uomCats_uoms the c_uomCats_uoms to set
	 */
	public void setC_uomCats_uoms(Map<String, Map<String, String>> c_uomCats_uoms) {
		// Only the outer map reference is stored. The inner maps stay shared with whoever built
		// them, so changes to an inner map are visible here.
		this.c_uomCats_uoms = c_uomCats_uoms;
	}


	/**
	 * @return the c_partyRoleCats_partyRoles
	 */
	public Map<String, Map<String, String>> getC_partyRoleCats_partyRoles() {
		// Callers receive the live nested structure. Adding to an inner map here changes that
		// category's entries for every user of this profile.
		return c_partyRoleCats_partyRoles;
	}


	/**
	 * @return the invoiceStatuses
	 */
	public Map<String, String> getInvoiceStatuses() {
		return invoiceStatuses;
	}


	/**
	 * @param invoiceStatuses the invoiceStatuses to set
	 */
	public void setInvoiceStatuses(Map<String, String> invoiceStatuses) {
		this.invoiceStatuses = invoiceStatuses;
	}


	/**
	 * @return the invSumStatusTypes
	 */
	public Map<String, String> getInvSumStatusTypes() {
		return invSumStatusTypes;
	}


	/**
	 * @param invSumStatusTypes the invSumStatusTypes to set
	 */
	public void setInvSumStatusTypes(Map<String, String> invSumStatusTypes) {
		this.invSumStatusTypes = invSumStatusTypes;
	}


	/**
	 * @return the locationScheduleTypes
	 */
	public Map<String, String> getLocationScheduleTypes() {
		return locationScheduleTypes;
	}


	/**
	 * @param locationScheduleTypes the locationScheduleTypes to set
	 */
	public void setLocationScheduleTypes(Map<String, String> locationScheduleTypes) {
		this.locationScheduleTypes = locationScheduleTypes;
	}


	/**
	 * @param c_partyRoleCats_partyRoles the c_partyRoleCats_partyRoles to set
	 */
	public void setC_partyRoleCats_partyRoles(
			Map<String, Map<String, String>> c_partyRoleCats_partyRoles) {
		// Setting this nested map does not update partyRoleCats or partyRoles. Those must be set
		// separately if they are expected to agree.
		this.c_partyRoleCats_partyRoles = c_partyRoleCats_partyRoles;
	}


	/**
	 * @return the c_shipmentAttribCats_shipmentAttribTypes
	 */
	public Map<String, Map<String, String>> getC_shipmentAttribCats_shipmentAttribTypes() {
		return c_shipmentAttribCats_shipmentAttribTypes;
	}


	/**
	 * @param c_shipmentAttribCats_shipmentAttribTypes the c_shipmentAttribCats_shipmentAttribTypes to set
	 */
	public void setC_shipmentAttribCats_shipmentAttribTypes(
			Map<String, Map<String, String>> c_shipmentAttribCats_shipmentAttribTypes) {
		// This is independent of shipmentAttribCats, shipmentAttribTypes and the three
		// s_..._shipmentAttribTypes_shipmentAttribCats maps. Each has its own setter.
		this.c_shipmentAttribCats_shipmentAttribTypes = c_shipmentAttribCats_shipmentAttribTypes;
	}


	/**
	 * @param locationOwnerTypes the locationOwnerTypes to set
	 */
	public void setLocationOwnerTypes(Map<String, String> locationOwnerTypes) {
		this.locationOwnerTypes = locationOwnerTypes;
	}


	/**
	 * @return the locationOwnerTypes
	 */
	public Map<String, String> getLocationOwnerTypes() {
		return locationOwnerTypes;
	}


	/**
	 * @param locationUsageTypes the locationUsageTypes to set
	 */
	public void setLocationUsageTypes(Map<String, String> locationUsageTypes) {
		this.locationUsageTypes = locationUsageTypes;
	}


	/**
	 * @return the locationUsageTypes
	 */
	public Map<String, String> getLocationUsageTypes() {
		return locationUsageTypes;
	}


	/**
	 * @param zoneTypes the zoneTypes to set
	 */
	public void setZoneTypes(Map<String, String> zoneTypes) {
		this.zoneTypes = zoneTypes;
	}


	/**
	 * @return the zoneTypes
	 */
	public Map<String, String> getZoneTypes() {
		return zoneTypes;
	}


	/**
	 * @param draftStatuses the draftStatuses to set
	 */
	public void setDraftStatuses(Map<String, String> draftStatuses) {
		this.draftStatuses = draftStatuses;
	}


	/**
	 * @return the draftStatuses
	 */
	public Map<String, String> getDraftStatuses() {
		return draftStatuses;
	}


	/**
	 * @return the rateTypes
	 */
	public Map<String, String> getRateTypes() {
		return rateTypes;
	}


	/**
	 * @param rateTypes the rateTypes to set
	 */
	public void setRateTypes(Map<String, String> rateTypes) {
		this.rateTypes = rateTypes;
	}


	/**
	 * @return the shipmentAttribTypes
	 */
	public Map<String, String> getShipmentAttribTypes() {
		return shipmentAttribTypes;
	}


	/**
	 * @param shipmentAttribTypes the shipmentAttribTypes to set
	 */
	public void setShipmentAttribTypes(Map<String, String> shipmentAttribTypes) {
		this.shipmentAttribTypes = shipmentAttribTypes;
	}


	/**
	 * @return the breakCostTypes
	 */
	public Map<String, String> getBreakCostTypes() {
		return breakCostTypes;
	}


	/**
	 * @param breakCostTypes the breakCostTypes to set
	 */
	public void setBreakCostTypes(Map<String, String> breakCostTypes) {
		this.breakCostTypes = breakCostTypes;
	}	


	/**
	 * @return the c_reasonCats_reasons
	 */
	public Map<String, Map<String, String>> getC_reasonCats_reasons() {
		return c_reasonCats_reasons;
	}


	/**
	 * @param c_reasonCats_reasons the c_reasonCats_reasons to set
	 */
	public void setC_reasonCats_reasons(
			Map<String, Map<String, String>> c_reasonCats_reasons) {
		this.c_reasonCats_reasons = c_reasonCats_reasons;
	}


	/**
	 * @return the reasonCats
	 */
	public Map<String, String> getReasonCats() {
		return reasonCats;
	}


	/**
	 * @param reasonCats the reasonCats to set
	 */
	public void setReasonCats(Map<String, String> reasonCats) {
		this.reasonCats = reasonCats;
	}

	
	/**
	 * @return the alertTypes
	 */
	public Map<String, String> getAlertTypes() {
		return alertTypes;
	}


	/**
	 * @param alertTypes the alertTypes to set
	 */
	public void setAlertTypes(Map<String, String> alertTypes) {
		this.alertTypes = alertTypes;
	}


	/**
	 * @return the snsRoles
	 */
	public Map<String, String> getSnsRoles() {
		return snsRoles;
	}


	/**
	 * @param snsRoles the snsRoles to set
	 */
	public void setSnsRoles(Map<String, String> snsRoles) {
		this.snsRoles = snsRoles;
	}


	/**
	 * @return the emailRoles
	 */
	public Map<String, String> getEmailRoles() {
		return emailRoles;
	}


	/**
	 * @param emailRoles the emailRoles to set
	 */
	public void setEmailRoles(Map<String, String> emailRoles) {
		this.emailRoles = emailRoles;
	}


	/**
	 * @return the s_status_reasons_reasonCats
	 */
	public Map<String, String> getS_status_reasons_reasonCats() {
		// This is the flat s_status map, kept apart from c_reasonCats_reasons. Its contents are
		// not derived from that nested map anywhere in this class.
		return s_status_reasons_reasonCats;
	}


	/**
	 * @return the s_currency_uoms_uomCats
	 */
	public Map<String, String> getS_currency_uoms_uomCats() {
		return s_currency_uoms_uomCats;
	}


	/**
	 * @param s_currency_uoms_uomCats the s_currency_uoms_uomCats to set
	 */
	public void setS_currency_uoms_uomCats(Map<String, String> s_currency_uoms_uomCats) {
		this.s_currency_uoms_uomCats = s_currency_uoms_uomCats;
	}


	/**
	 * @return the s_weight_uoms_uomCats
	 */
	public Map<String, String> getS_weight_uoms_uomCats() {
		return s_weight_uoms_uomCats;
	}


	/**
	 * @param s_weight_uoms_uomCats the s_weight_uoms_uomCats to set
	 */
	public void setS_weight_uoms_uomCats(Map<String, String> s_weight_uoms_uomCats) {
		this.s_weight_uoms_uomCats = s_weight_uoms_uomCats;
	}


	/**
	 * @return the s_volume_uoms_uomCats
	 */
	public Map<String, String> getS_volume_uoms_uomCats() {
		return s_volume_uoms_uomCats;
	}


	/**
	 * @param s_volume_uoms_uomCats the s_volume_uoms_uomCats to set
	 */
	public void setS_volume_uoms_uomCats(Map<String, String> s_volume_uoms_uomCats) {
		this.s_volume_uoms_uomCats = s_volume_uoms_uomCats;
	}


	/**
	 * @return the s_quantity_uoms_uomCats
	 */
	public Map<String, String> getS_quantity_uoms_uomCats() {
		return s_quantity_uoms_uomCats;
	}


	/**
	 * @param s_quantity_uoms_uomCats the s_quantity_uoms_uomCats to set
	 */
	public void setS_quantity_uoms_uomCats(Map<String, String> s_quantity_uoms_uomCats) {
		this.s_quantity_uoms_uomCats = s_quantity_uoms_uomCats;
	}


	/**
	 * @return the s_duration_uoms_uomCats
	 */
	public Map<String, String> getS_duration_uoms_uomCats() {
		return s_duration_uoms_uomCats;
	}


	/**
	 * @param s_duration_uoms_uomCats the s_duration_uoms_uomCats to set
	 */
	public void setS_duration_uoms_uomCats(Map<String, String> s_duration_uoms_uomCats) {
		this.s_duration_uoms_uomCats = s_duration_uoms_uomCats;
	}


	/**
	 * @return the s_length_uoms_uomCats
	 */
	public Map<String, String> getS_length_uoms_uomCats() {
		return s_length_uoms_uomCats;
	}


	/**
	 * @param s_length_uoms_uomCats the s_length_uoms_uomCats to set
	 */
	public void setS_length_uoms_uomCats(Map<String, String> s_length_uoms_uomCats) {
		this.s_length_uoms_uomCats = s_length_uoms_uomCats;
	}


	/**
	 * @param s_status_reasons_reasonCats the s_status_reasons_reasonCats to set
	 */
	public void setS_status_reasons_reasonCats(
			Map<String, String> s_status_reasons_reasonCats) {
		// The setter appears well after its getter in the file, but it pairs with
		// getS_status_reasons_reasonCats and writes the same field.
		this.s_status_reasons_reasonCats = s_status_reasons_reasonCats;
	}


	/**
	 * @return the s_stop_reasons_reasonCats
	 */
	public Map<String, String> getS_stop_reasons_reasonCats() {
		return s_stop_reasons_reasonCats;
	}


	/**
	 * @param s_stop_reasons_reasonCats the s_stop_reasons_reasonCats to set
	 */
	public void setS_stop_reasons_reasonCats(
			Map<String, String> s_stop_reasons_reasonCats) {
		this.s_stop_reasons_reasonCats = s_stop_reasons_reasonCats;
	}


	/**
	 * @return the s_decline_reasons_reasonCats
	 */
	public Map<String, String> getS_decline_reasons_reasonCats() {
		return s_decline_reasons_reasonCats;
	}


	/**
	 * @param s_decline_reasons_reasonCats the s_decline_reasons_reasonCats to set
	 */
	public void setS_decline_reasons_reasonCats(
			Map<String, String> s_decline_reasons_reasonCats) {
		this.s_decline_reasons_reasonCats = s_decline_reasons_reasonCats;
	}


	/**
	 * @return the equipTags
	 */
	public Map<String, String> getEquipTags() {
		return equipTags;
	}


	/**
	 * @param equipTags the equipTags to set
	 */
	public void setEquipTags(Map<String, String> equipTags) {
		this.equipTags = equipTags;
	}


	/**
	 * @return the coverageTypes
	 */
	public Map<String, String> getCoverageTypes() {
		return coverageTypes;
	}


	/**
	 * @param coverageTypes the coverageTypes to set
	 */
	public void setCoverageTypes(Map<String, String> coverageTypes) {
		this.coverageTypes = coverageTypes;
	}


	/**
	 * @return the stopPriorities
	 */
	public Map<String, String> getStopPriorities() {
		return stopPriorities;
	}


	/**
	 * @param stopPriorities the stopPriorities to set
	 */
	public void setStopPriorities(Map<String, String> stopPriorities) {
		this.stopPriorities = stopPriorities;
	}


	/**
	 * @return the timeZones
	 */
	public Map<String, String> getTimeZones() {
		return timeZones;
	}


	/**
	 * @param timeZones the timeZones to set
	 */
	public void setTimeZones(Map<String, String> timeZones) {
		this.timeZones = timeZones;
	}


	/**
	 * @return the s_status_coverageTypes_coverageCats
	 */
	public Map<String, String> getS_status_coverageTypes_coverageCats() {
		return s_status_coverageTypes_coverageCats;
	}


	/**
	 * @param s_status_coverageTypes_coverageCats the s_status_coverageTypes_coverageCats to set
	 */
	public void setS_status_coverageTypes_coverageCats(
			Map<String, String> s_status_coverageTypes_coverageCats) {
		this.s_status_coverageTypes_coverageCats = s_status_coverageTypes_coverageCats;
	}


	/**
	 * @return the s_covered_coverageTypes_coverageCats
	 */
	public Map<String, String> getS_covered_coverageTypes_coverageCats() {
		return s_covered_coverageTypes_coverageCats;
	}


	/**
	 * @param s_covered_coverageTypes_coverageCats the s_covered_coverageTypes_coverageCats to set
	 */
	public void setS_covered_coverageTypes_coverageCats(
			Map<String, String> s_covered_coverageTypes_coverageCats) {
		this.s_covered_coverageTypes_coverageCats = s_covered_coverageTypes_coverageCats;
	}


	/**
	 * @return the coverageCats
	 */
	public Map<String, String> getCoverageCats() {
		return coverageCats;
	}


	/**
	 * @param coverageCats the coverageCats to set
	 */
	public void setCoverageCats(Map<String, String> coverageCats) {
		this.coverageCats = coverageCats;
	}


	/**
	 * @return the c_coverageCats_coverageTypes
	 */
	public Map<String, Map<String, String>> getC_coverageCats_coverageTypes() {
		return c_coverageCats_coverageTypes;
	}


	/**
	 * @param c_coverageCats_coverageTypes the c_coverageCats_coverageTypes to set
	 */
	public void setC_coverageCats_coverageTypes(
			Map<String, Map<String, String>> c_coverageCats_coverageTypes) {
		// Storing the nested coverage map does not fill the three s_..._coverageTypes_coverageCats
		// maps. Each of those needs its own setter call.
		this.c_coverageCats_coverageTypes = c_coverageCats_coverageTypes;
	}


	/**
	 * @return the s_uncovered_coverageTypes_coverageCats
	 */
	public Map<String, String> getS_uncovered_coverageTypes_coverageCats() {
		return s_uncovered_coverageTypes_coverageCats;
	}


	/**
	 * @param s_uncovered_coverageTypes_coverageCats the s_uncovered_coverageTypes_coverageCats to set
	 */
	public void setS_uncovered_coverageTypes_coverageCats(
			Map<String, String> s_uncovered_coverageTypes_coverageCats) {
		this.s_uncovered_coverageTypes_coverageCats = s_uncovered_coverageTypes_coverageCats;
	}


	/**
	 * @return the relationCarriers
	 */
	public Map<String, String> getRelationCarriers() {
		return relationCarriers;
	}


	/**
	 * @param relationCarriers the relationCarriers to set
	 */
	public void setRelationCarriers(Map<String, String> relationCarriers) {
		this.relationCarriers = relationCarriers;
	}


	/**
	 * @return the customerTypes
	 */
	public Map<String, String> getCustomerTypes() {
		return customerTypes;
	}


	/**
	 * @param customerTypes the customerTypes to set
	 */
	public void setCustomerTypes(Map<String, String> customerTypes) {
		this.customerTypes = customerTypes;
	}


	/**
	 * @return the s_area_uoms_uomCats
	 */
	public Map<String, String> getS_area_uoms_uomCats() {
		return s_area_uoms_uomCats;
	}


	/**
	 * @param s_area_uoms_uomCats the s_area_uoms_uomCats to set
	 */
	public void setS_area_uoms_uomCats(Map<String, String> s_area_uoms_uomCats) {
		this.s_area_uoms_uomCats = s_area_uoms_uomCats;
	}


	/**
	 * @return the s_percent_uoms_uomCats
	 */
	public Map<String, String> getS_percent_uoms_uomCats() {
		// The setter for this field is placed after the distance accessors but writes the same
		// field.
		return s_percent_uoms_uomCats;
	}


	/**
	 * @return the s_distance_uoms_uomCats
	 */
	public Map<String, String> getS_distance_uoms_uomCats() {
		return s_distance_uoms_uomCats;
	}


	/**
	 * @param s_distance_uoms_uomCats the s_distance_uoms_uomCats to set
	 */
	public void setS_distance_uoms_uomCats(Map<String, String> s_distance_uoms_uomCats) {
		this.s_distance_uoms_uomCats = s_distance_uoms_uomCats;
	}


	/**
	 * @param s_percent_uoms_uomCats the s_percent_uoms_uomCats to set
	 */
	public void setS_percent_uoms_uomCats(Map<String, String> s_percent_uoms_uomCats) {
		// This is the setter for s_percent_uoms_uomCats, which pairs with the getter above the
		// distance accessors.
		this.s_percent_uoms_uomCats = s_percent_uoms_uomCats;
	}


	/**
	 * @return the rateExtTypes
	 */
	public Map<String, String> getRateExtTypes() {
		return rateExtTypes;
	}


	/**
	 * @param rateExtTypes the rateExtTypes to set
	 */
	public void setRateExtTypes(Map<String, String> rateExtTypes) {
		this.rateExtTypes = rateExtTypes;
	}


	/**
	 * @return the pricingMethods
	 */
	public Map<String, String> getPricingMethods() {
		return pricingMethods;
	}


	/**
	 * @param pricingMethods the pricingMethods to set
	 */
	public void setPricingMethods(Map<String, String> pricingMethods) {
		this.pricingMethods = pricingMethods;
	}


	/**
	 * @return the chargeAllowances
	 */
	public Map<String, String> getChargeAllowances() {
		return chargeAllowances;
	}


	/**
	 * @param chargeAllowances the chargeAllowances to set
	 */
	public void setChargeAllowances(Map<String, String> chargeAllowances) {
		this.chargeAllowances = chargeAllowances;
	}


	/**
	 * @return the bolOprTypes
	 */
	public Map<String, String> getBolOprTypes() {
		return bolOprTypes;
	}


	/**
	 * @param bolOprTypes the bolOprTypes to set
	 */
	public void setBolOprTypes(Map<String, String> bolOprTypes) {
		this.bolOprTypes = bolOprTypes;
	}


	/**
	 * @return the sqlOperatorTypes
	 */
	public Map<String, String> getSqlOperatorTypes() {
		return sqlOperatorTypes;
	}


	/**
	 * @param sqlOperatorTypes the sqlOperatorTypes to set
	 */
	public void setSqlOperatorTypes(Map<String, String> sqlOperatorTypes) {
		this.sqlOperatorTypes = sqlOperatorTypes;
	}


	/**
	 * @return the routeCarrierTypes
	 */
	public Map<String, String> getRouteCarrierTypes() {
		return routeCarrierTypes;
	}


	/**
	 * @param routeCarrierTypes the routeCarrierTypes to set
	 */
	public void setRouteCarrierTypes(Map<String, String> routeCarrierTypes) {
		this.routeCarrierTypes = routeCarrierTypes;
	}


	/**
	 * @return the rateAmtTypes
	 */
	public Map<String, String> getRateAmtTypes() {
		return rateAmtTypes;
	}


	/**
	 * @param rateAmtTypes the rateAmtTypes to set
	 */
	public void setRateAmtTypes(Map<String, String> rateAmtTypes) {
		this.rateAmtTypes = rateAmtTypes;
	}


	/**
	 * @return the rateQualifierTypes
	 */
	public Map<String, String> getRateQualifierTypes() {
		return rateQualifierTypes;
	}


	/**
	 * @param rateQualifierTypes the rateQualifierTypes to set
	 */
	public void setRateQualifierTypes(Map<String, String> rateQualifierTypes) {
		this.rateQualifierTypes = rateQualifierTypes;
	}


	/**
	 * @return the routeConditionTypes
	 */
	public Map<String, String> getRouteConditionTypes() {
		return routeConditionTypes;
	}


	/**
	 * @param routeConditionTypes the routeConditionTypes to set
	 */
	public void setRouteConditionTypes(Map<String, String> routeConditionTypes) {
		this.routeConditionTypes = routeConditionTypes;
	}


	/**
	 * @return the s_organization_partyRoles_partyRoleCats
	 */
	public Map<String, String> getS_organization_partyRoles_partyRoleCats() {
		return s_organization_partyRoles_partyRoleCats;
	}


	/**
	 * @param s_organization_partyRoles_partyRoleCats the s_organization_partyRoles_partyRoleCats to set
	 */
	public void setS_organization_partyRoles_partyRoleCats(
			Map<String, String> s_organization_partyRoles_partyRoleCats) {
		this.s_organization_partyRoles_partyRoleCats = s_organization_partyRoles_partyRoleCats;
	}


	/**
	 * @return the s_user_partyRoles_partyRoleCats
	 */
	public Map<String, String> getS_user_partyRoles_partyRoleCats() {
		return s_user_partyRoles_partyRoleCats;
	}


	/**
	 * @param s_user_partyRoles_partyRoleCats the s_user_partyRoles_partyRoleCats to set
	 */
	public void setS_user_partyRoles_partyRoleCats(
			Map<String, String> s_user_partyRoles_partyRoleCats) {
		this.s_user_partyRoles_partyRoleCats = s_user_partyRoles_partyRoleCats;
	}


	/**
	 * @return the allianceTypes
	 */
	public Map<String, String> getAllianceTypes() {
		return allianceTypes;
	}


	/**
	 * @param allianceTypes the allianceTypes to set
	 */
	public void setAllianceTypes(Map<String, String> allianceTypes) {
		this.allianceTypes = allianceTypes;
	}


	/**
	 * @return the equipTagCats
	 */
	public Map<String, String> getEquipTagCats() {
		return equipTagCats;
	}


	/**
	 * @param equipTagCats the equipTagCats to set
	 */
	public void setEquipTagCats(Map<String, String> equipTagCats) {
		this.equipTagCats = equipTagCats;
	}


	/**
	 * @return the c_equipTagCats_equipTags
	 */
	public Map<String, Map<String, String>> getC_equipTagCats_equipTags() {
		return c_equipTagCats_equipTags;
	}


	/**
	 * @param c_equipTagCats_equipTags the c_equipTagCats_equipTags to set
	 */
	public void setC_equipTagCats_equipTags(
			Map<String, Map<String, String>> c_equipTagCats_equipTags) {
		// The nested equipment tag map is stored apart from equipTagCats, equipTags and the
		// s_class, s_attribute and s_length equipment tag maps.
		this.c_equipTagCats_equipTags = c_equipTagCats_equipTags;
	}


	/**
	 * @return the s_class_equipTags_equipTagCats
	 */
	public Map<String, String> getS_class_equipTags_equipTagCats() {
		return s_class_equipTags_equipTagCats;
	}


	/**
	 * @param s_class_equipTags_equipTagCats the s_class_equipTags_equipTagCats to set
	 */
	public void setS_class_equipTags_equipTagCats(
			Map<String, String> s_class_equipTags_equipTagCats) {
		this.s_class_equipTags_equipTagCats = s_class_equipTags_equipTagCats;
	}


	/**
	 * @return the s_attribute_equipTags_equipTagCats
	 */
	public Map<String, String> getS_attribute_equipTags_equipTagCats() {
		return s_attribute_equipTags_equipTagCats;
	}


	/**
	 * @param s_attribute_equipTags_equipTagCats the s_attribute_equipTags_equipTagCats to set
	 */
	public void setS_attribute_equipTags_equipTagCats(
			Map<String, String> s_attribute_equipTags_equipTagCats) {
		this.s_attribute_equipTags_equipTagCats = s_attribute_equipTags_equipTagCats;
	}


	/**
	 * @return the s_length_equipTags_equipTagCats
	 */
	public Map<String, String> getS_length_equipTags_equipTagCats() {
		return s_length_equipTags_equipTagCats;
	}


	/**
	 * @param s_length_equipTags_equipTagCats the s_length_equipTags_equipTagCats to set
	 */
	public void setS_length_equipTags_equipTagCats(
			Map<String, String> s_length_equipTags_equipTagCats) {
		this.s_length_equipTags_equipTagCats = s_length_equipTags_equipTagCats;
	}


	/**
	 * @return the reasonOrgGroups
	 */
	public Map<String, String> getReasonOrgGroups() {
		return reasonOrgGroups;
	}


	/**
	 * @param reasonOrgGroups the reasonOrgGroups to set
	 */
	public void setReasonOrgGroups(Map<String, String> reasonOrgGroups) {
		this.reasonOrgGroups = reasonOrgGroups;
	}


	/**
	 * @return the relationshipTypes
	 */
	public Map<String, String> getRelationshipTypes() {
		return relationshipTypes;
	}


	/**
	 * @param relationshipTypes the relationshipTypes to set
	 */
	public void setRelationshipTypes(Map<String, String> relationshipTypes) {
		this.relationshipTypes = relationshipTypes;
	}


	/**
	 * @return the s_linehual_shipmentAttribTypes_shipmentAttribCats
	 */
	public Map<String, String> getS_linehual_shipmentAttribTypes_shipmentAttribCats() {
		return s_linehual_shipmentAttribTypes_shipmentAttribCats;
	}


	/**
	 * @param s_linehual_shipmentAttribTypes_shipmentAttribCats the s_linehual_shipmentAttribTypes_shipmentAttribCats to set
	 */
	public void setS_linehual_shipmentAttribTypes_shipmentAttribCats(
			Map<String, String> s_linehual_shipmentAttribTypes_shipmentAttribCats) {
		// The setter keeps the same "linehual" spelling as the field and getter, so the property
		// name matches across all three.
		this.s_linehual_shipmentAttribTypes_shipmentAttribCats = s_linehual_shipmentAttribTypes_shipmentAttribCats;
	}


	/**
	 * @return the s_accessor_shipmentAttribTypes_shipmentAttribCats
	 */
	public Map<String, String> getS_accessor_shipmentAttribTypes_shipmentAttribCats() {
		return s_accessor_shipmentAttribTypes_shipmentAttribCats;
	}


	/**
	 * @param s_accessor_shipmentAttribTypes_shipmentAttribCats the s_accessor_shipmentAttribTypes_shipmentAttribCats to set
	 */
	public void setS_accessor_shipmentAttribTypes_shipmentAttribCats(
			Map<String, String> s_accessor_shipmentAttribTypes_shipmentAttribCats) {
		this.s_accessor_shipmentAttribTypes_shipmentAttribCats = s_accessor_shipmentAttribTypes_shipmentAttribCats;
	}


	/**
	 * @return the s_common_shipmentAttribTypes_shipmentAttribCats
	 */
	public Map<String, String> getS_common_shipmentAttribTypes_shipmentAttribCats() {
		return s_common_shipmentAttribTypes_shipmentAttribCats;
	}


	/**
	 * @param s_common_shipmentAttribTypes_shipmentAttribCats the s_common_shipmentAttribTypes_shipmentAttribCats to set
	 */
	public void setS_common_shipmentAttribTypes_shipmentAttribCats(
			Map<String, String> s_common_shipmentAttribTypes_shipmentAttribCats) {
		this.s_common_shipmentAttribTypes_shipmentAttribCats = s_common_shipmentAttribTypes_shipmentAttribCats;
	}


	/**
	 * @return the uoms
	 */
	public Map<String, String> getUoms() {
		return uoms;
	}


	/**
	 * @param uoms the uoms to set
	 */
	public void setUoms(Map<String, String> uoms) {
		this.uoms = uoms;
	}


	/**
	 * @return the partyRoles
	 */
	public Map<String, String> getPartyRoles() {
		return partyRoles;
	}


	/**
	 * @param partyRoles the partyRoles to set
	 */
	public void setPartyRoles(Map<String, String> partyRoles) {
		this.partyRoles = partyRoles;
	}


	/**
	 * @return the orgStatusTypes
	 */
	public Map<String, String> getOrgStatusTypes() {
		return orgStatusTypes;
	}


	/**
	 * @param orgStatusTypes the orgStatusTypes to set
	 */
	public void setOrgStatusTypes(Map<String, String> orgStatusTypes) {
		this.orgStatusTypes = orgStatusTypes;
	}


	/**
	 * @return the paymentAccountStatusTypes
	 */
	public Map<String, String> getPaymentAccountStatusTypes() {
		return paymentAccountStatusTypes;
	}


	/**
	 * @param paymentAccountStatusTypes the paymentAccountStatusTypes to set
	 */
	public void setPaymentAccountStatusTypes(
			Map<String, String> paymentAccountStatusTypes) {
		this.paymentAccountStatusTypes = paymentAccountStatusTypes;
	}


	/**
	 * @return the paymentBankTypes
	 */
	public Map<String, String> getPaymentBankTypes() {
		return paymentBankTypes;
	}


	/**
	 * @param paymentBankTypes the paymentBankTypes to set
	 */
	public void setPaymentBankTypes(Map<String, String> paymentBankTypes) {
		this.paymentBankTypes = paymentBankTypes;
	}


	/**
	 * @return the paymentStatusTypes
	 */
	public Map<String, String> getPaymentStatusTypes() {
		return paymentStatusTypes;
	}


	/**
	 * @param paymentStatusTypes the paymentStatusTypes to set
	 */
	public void setPaymentStatusTypes(Map<String, String> paymentStatusTypes) {
		this.paymentStatusTypes = paymentStatusTypes;
	}

	
	/**
	 * @return the ratingStatuses
	 */
	public Map<String, String> getRatingStatuses() {
		// Reads the capitalized field RatingStatuses. The accessor pair exposes it as
		// "ratingStatuses".
		return RatingStatuses;
	}


	/**
	 * @param ratingStatuses the ratingStatuses to set
	 */
	public void setRatingStatuses(Map<String, String> ratingStatuses) {
		// No "this." is needed here, because the field RatingStatuses and the parameter
		// ratingStatuses differ in case. Renaming either one to match the other would make the
		// assignment write the parameter back to itself.
		RatingStatuses = ratingStatuses;
	}


	/**
	 * @return the reasons
	 */
	public Map<String, String> getReasons() {
		return reasons;
	}


	/**
	 * @param reasons the reasons to set
	 */
	public void setReasons(Map<String, String> reasons) {
		this.reasons = reasons;
	}


	/**
	 * @return the exceptionTypes
	 */
	public Map<String, String> getExceptionTypes() {
		return exceptionTypes;
	}


	/**
	 * @param exceptionTypes the exceptionTypes to set
	 */
	public void setExceptionTypes(Map<String, String> exceptionTypes) {
		this.exceptionTypes = exceptionTypes;
	}


	/**
	 * @return the handlingStatusTypes
	 */
	public Map<String, String> getHandlingStatusTypes() {
		return handlingStatusTypes;
	}


	/**
	 * @param handlingStatusTypes the handlingStatusTypes to set
	 */
	public void setHandlingStatusTypes(Map<String, String> handlingStatusTypes) {
		this.handlingStatusTypes = handlingStatusTypes;
	}


	/**
	 * @return the ediMessageStatuses
	 */
	public Map<String, String> getEdiMessageStatuses() {
		return ediMessageStatuses;
	}


	/**
	 * @param ediMessageStatuses the ediMessageStatuses to set
	 */
	public void setEdiMessageStatuses(Map<String, String> ediMessageStatuses) {
		this.ediMessageStatuses = ediMessageStatuses;
	}


	/**
	 * @return the flatPayTypes
	 */
	public Map<String, String> getFlatPayTypes() {
		return flatPayTypes;
	}


	/**
	 * @param flatPayTypes the flatPayTypes to set
	 */
	public void setFlatPayTypes(Map<String, String> flatPayTypes) {
		this.flatPayTypes = flatPayTypes;
	}


	/**
	 * @return the invoiceSourceTypes
	 */
	public Map<String, String> getInvoiceSourceTypes() {
		return invoiceSourceTypes;
	}


	/**
	 * @param invoiceSourceTypes the invoiceSourceTypes to set
	 */
	public void setInvoiceSourceTypes(Map<String, String> invoiceSourceTypes) {
		this.invoiceSourceTypes = invoiceSourceTypes;
	}


	/**
	 * @return the paymentSubAccountTypes
	 */
	public Map<String, String> getPaymentSubAccountTypes() {
		return paymentSubAccountTypes;
	}


	/**
	 * @param paymentSubAccountTypes the paymentSubAccountTypes to set
	 */
	public void setPaymentSubAccountTypes(Map<String, String> paymentSubAccountTypes) {
		this.paymentSubAccountTypes = paymentSubAccountTypes;
	}


	/**
	 * @return the paymentTransferTypes
	 */
	public Map<String, String> getPaymentTransferTypes() {
		return paymentTransferTypes;
	}


	/**
	 * @param paymentTransferTypes the paymentTransferTypes to set
	 */
	public void setPaymentTransferTypes(Map<String, String> paymentTransferTypes) {
		this.paymentTransferTypes = paymentTransferTypes;
	}


	/**
	 * @return the themeTypes
	 */
	public Map<String, String> getThemeTypes() {
		return themeTypes;
	}


	/**
	 * @param themeTypes the themeTypes to set
	 */
	public void setThemeTypes(Map<String, String> themeTypes) {
		this.themeTypes = themeTypes;
	}


	/**
	 * @return the paymentChainTypes
	 */
	public Map<String, String> getPaymentChainTypes() {
		return paymentChainTypes;
	}


	/**
	 * @param paymentChainTypes the paymentChainTypes to set
	 */
	public void setPaymentChainTypes(Map<String, String> paymentChainTypes) {
		this.paymentChainTypes = paymentChainTypes;
	}


	/**
	 * @return the settlementTypes
	 */
	public Map<String, String> getSettlementTypes() {
		return settlementTypes;
	}


	/**
	 * @param settlementTypes the settlementTypes to set
	 */
	public void setSettlementTypes(Map<String, String> settlementTypes) {
		this.settlementTypes = settlementTypes;
	}	
	
	
	/**
	 * This is the getter for ratingWeightTypes. Like the others, it returns the stored reference,
	 * or null if setRatingWeightTypes was never called.
	 */
	public Map<String, String> getRatingWeightTypes() {
		return ratingWeightTypes;
	}


	/**
	 * @param ratingWeightTypes the ratingWeightTypes to set
	 */
	public void setRatingWeightTypes(Map<String, String> ratingWeightTypes) {
		this.ratingWeightTypes = ratingWeightTypes;
	}
	
    
}
