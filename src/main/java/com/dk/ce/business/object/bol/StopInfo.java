/*
 * Holds a flat, mutable record made of identifier strings, a time-zone id string and forty-five
 * named event windows. Each window is stored as a start and end Timestamp, a start and end string
 * with a Gmt suffix, and one BsId string. Every private field has a public getter and setter that
 * read or write it directly, with no conversion, validation or update of any other field. Callers
 * may fill an instance through setters in any order and read it back through getters, and any
 * field never set stays null. The class is Serializable, so a filled instance can go through Java
 * object serialization with every field kept.
 */
package com.dk.ce.business.object.bol;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * The class declares no constructor, so the compiler supplies a public no-argument one that leaves
 * all 239 instance fields null. Neither equals nor hashCode is overridden, so two instances
 * holding identical values are still unequal, and a HashSet keeps both. No method is synchronized,
 * so sharing one instance between threads needs outside synchronization for writes to become
 * visible.
 */
public class StopInfo implements Serializable {

	/**
	 * Java serialization checks this value against the one stored in a stream before it reads any
	 * fields, so it must stay fixed for older streams to keep loading. If a field is added later,
	 * that field reads back as null from an older stream. If a field's type is changed, reading an
	 * older stream fails with InvalidClassException.
	 */
	private static final long serialVersionUID = 810571697033271044L;
	
	/**
	 * These identifiers and areaId are plain strings with no format, length or uniqueness check,
	 * so the setters accept any value, including null.
	 */
	private String bolAreaDateId;	
	private String bolId;	
	private String bolLocationId;
	private String areaId;
	/**
	 * The zone id is only stored here; no method in this class applies it to the Timestamp fields,
	 * so any conversion between local and other times has to happen in the caller.
	 */
	private String timeZoneId;			
	/**
	 * The arrive fields open the first of thirty-four four-field groups, each made of a Start and
	 * an End Timestamp and a Start and an End Gmt string. Nothing checks that Start precedes End.
	 * For example, arriveStart = new Timestamp(2000) with arriveEnd = new Timestamp(1000) is
	 * stored without complaint, and either end may be null while the other is set.
	 */
	private Timestamp arriveStart;
	private Timestamp arriveEnd;	
	/**
	 * The Gmt strings are separate fields from the Timestamps beside them, so setting arriveStart
	 * leaves arriveStartGmt as it was. Code that fills both must set each one, or the two can
	 * disagree. The class never parses these strings, so their content is whatever the caller
	 * supplies.
	 */
	private String arriveStartGmt;
	private String arriveEndGmt;	
	private Timestamp departStart;
	private Timestamp departEnd;
	private String departStartGmt;
	private String departEndGmt;
	/**
	 * The plan-prefixed arrive and depart groups are separate fields from the unprefixed ones, so
	 * writing planArriveStart leaves arriveStart untouched, and the reverse also holds.
	 */
	private Timestamp planArriveStart;
	private Timestamp planArriveEnd;
	private String planArriveStartGmt;
	private String planArriveEndGmt;
	private Timestamp planDepartStart;
	private Timestamp planDepartEnd;
	private String planDepartStartGmt;
	private String planDepartEndGmt;
	/**
	 * The eta and etd groups follow the same four-field layout, and their names are kept as they
	 * stand. Like every other group, they hold values only and compute nothing from the other
	 * groups.
	 */
	private Timestamp etaStart;
	private Timestamp etaEnd;
	private String etaStartGmt;
	private String etaEndGmt;
	private Timestamp etdStart;
	private Timestamp etdEnd;
	private String etdStartGmt;
	private String etdEndGmt;
	/**
	 * The calc-prefixed fields are stored values like the rest. Nothing in this class computes
	 * them from the arrive, depart or plan groups, so they change only through their own setters.
	 */
	private Timestamp calcArriveStart;
	private Timestamp calcArriveEnd;
	private String calcArriveStartGmt;
	private String calcArriveEndGmt;
	private Timestamp calcDepartStart;
	private Timestamp calcDepartEnd;
	private String calcDepartStartGmt;
	private String calcDepartEndGmt;
	/**
	 * delAppt and puAppt are distinct from the firstDelAppt and firstPuAppt groups further down.
	 * Each of the four groups has its own fields, so copying one into another is up to the caller.
	 */
	private Timestamp delApptStart;
	private Timestamp delApptEnd;
	private String delApptStartGmt;
	private String delApptEndGmt;
	private Timestamp puApptStart;
	private Timestamp puApptEnd;
	private String puApptStartGmt;
	private String puApptEndGmt;
	/**
	 * load and unload share a stem with planLoad, mustLoad, loadVsl and loadRail (and the unload
	 * counterparts), but each stem has its own independent group of fields.
	 */
	private Timestamp loadStart;
	private Timestamp loadEnd;
	private String loadStartGmt;
	private String loadEndGmt;
	private Timestamp unloadStart;
	private Timestamp unloadEnd;
	private String unloadStartGmt;
	private String unloadEndGmt;
	private Timestamp spotStart;
	private Timestamp spotEnd;
	private String spotStartGmt;
	private String spotEndGmt;
	private Timestamp readyStart;
	private Timestamp readyEnd;
	private String readyStartGmt;
	private String readyEndGmt;
	private Timestamp releaseStart;
	private Timestamp releaseEnd;
	private String releaseStartGmt;
	private String releaseEndGmt;
	private Timestamp planLoadStart;
	private Timestamp planLoadEnd;
	private String planLoadStartGmt;
	private String planLoadEndGmt;
	private Timestamp planUnloadStart;
	private Timestamp planUnloadEnd;
	private String planUnloadStartGmt;
	private String planUnloadEndGmt;
	private Timestamp mustLoadStart;
	private Timestamp mustLoadEnd;
	private String mustLoadStartGmt;
	private String mustLoadEndGmt;
	private Timestamp mustUnloadStart;
	private Timestamp mustUnloadEnd;
	private String mustUnloadStartGmt;
	private String mustUnloadEndGmt;
	/**
	 * The gate, spot, ready and release groups keep the same pattern of two Timestamps and two
	 * strings. Within a group, an End value may be set without a Start value, or the other way
	 * round.
	 */
	private Timestamp inGateStart;
	private Timestamp inGateEnd;
	private String inGateStartGmt;
	private String inGateEndGmt;
	private Timestamp outGateStart;
	private Timestamp outGateEnd;
	private String outGateStartGmt;
	private String outGateEndGmt;
	/**
	 * The customs groups follow the same layout, with hold and release kept as two separate
	 * groups. Nothing links the end of one group to the start of another.
	 */
	private Timestamp customsHoldStart;
	private Timestamp customsHoldEnd;
	private String customsHoldStartGmt;
	private String customsHoldEndGmt;
	private Timestamp customsReleaseStart;
	private Timestamp customsReleaseEnd;
	private String customsReleaseStartGmt;
	private String customsReleaseEndGmt;
	private Timestamp availableStart;
	private Timestamp availableEnd;
	private String availableStartGmt;
	private String availableEndGmt;
	private Timestamp neededByStart;
	private Timestamp neededByEnd;		
	private String neededByStartGmt;
	private String neededByEndGmt;		
	/**
	 * The first-prefixed appointment groups are independent copies of the layout, and no setter
	 * here fills them from delAppt or puAppt.
	 */
	private Timestamp firstDelApptStart;
	private Timestamp firstDelApptEnd;
	private String firstDelApptStartGmt;
	private String firstDelApptEndGmt;
	private Timestamp firstPuApptStart;
	private Timestamp firstPuApptEnd;
	private String firstPuApptStartGmt;
	private String firstPuApptEndGmt;
	/**
	 * mostAccDepart and mostAccArrive are stored like every other group. Their names are kept as
	 * declared, and they are not derived from any other field in this class.
	 */
	private Timestamp mostAccDepartStart;
	private Timestamp mostAccDepartEnd;
	private String mostAccDepartStartGmt;
	private String mostAccDepartEndGmt;
	private Timestamp mostAccArriveStart;
	private Timestamp mostAccArriveEnd;
	private String mostAccArriveStartGmt;
	private String mostAccArriveEndGmt;
	private Timestamp shipByStart;
	private Timestamp shipByEnd;
	private String shipByStartGmt;
	private String shipByEndGmt;
	/**
	 * The last four groups of the four-field block, dockPu, dockDel, shipDel and shipPu, end the
	 * run of thirty-four groups whose BsId strings are declared together below.
	 */
	private Timestamp dockPuStart;
	private Timestamp dockPuEnd;	
	private String dockPuStartGmt;
	private String dockPuEndGmt;
	private Timestamp dockDelStart;
	private Timestamp dockDelEnd;	
	private String dockDelStartGmt;
	private String dockDelEndGmt;
	private Timestamp shipDelStart;
	private Timestamp shipDelEnd;	
	private String shipDelStartGmt;
	private String shipDelEndGmt;
	private Timestamp shipPuStart;
	private Timestamp shipPuEnd;	
	private String shipPuStartGmt;
	private String shipPuEndGmt;
	/**
	 * The BsId strings follow, one for each of the thirty-four groups above, in the same order and
	 * with the same prefix. Pairing a group with its BsId depends only on that shared prefix, so
	 * renaming a group's fields without renaming its BsId breaks the match by name.
	 */
	private String arriveBsId;
	private String departBsId;
	private String planArriveBsId;
	private String planDepartBsId;
	private String etaBsId;
	private String etdBsId;
	private String calcArriveBsId;
	private String calcDepartBsId;
	private String delApptBsId;
	private String puApptBsId;
	private String loadBsId;
	private String unloadBsId;
	private String spotBsId;
	private String readyBsId;
	private String releaseBsId;
	private String planLoadBsId;
	private String planUnloadBsId;
	private String mustLoadBsId;
	private String mustUnloadBsId;
	private String inGateBsId;
	private String outGateBsId;
	private String customsHoldBsId;
	private String customsReleaseBsId;
	private String availableBsId;
	private String neededByBsId;
	private String firstDelApptBsId;
	private String firstPuApptBsId;
	private String mostAccDepartBsId;
	private String mostAccArriveBsId;
	private String shipByBsId;
	private String dockPuBsId;
	private String dockDelBsId;
	private String shipDelBsId;
	private String shipPuBsId;
	/**
	 * From bookConf on, each of the eleven groups declares all five members together: Start and
	 * End Timestamps, Start and End Gmt strings, and the BsId. Together with the earlier
	 * thirty-four groups, every one of the forty-five prefixes ends up with the same five fields.
	 */
	private Timestamp bookConfStart;
	private Timestamp bookConfEnd;
	private String bookConfStartGmt;
	private String bookConfEndGmt;
	private String bookConfBsId;
	private Timestamp bookEquipStart;
	private Timestamp bookEquipEnd;
	private String bookEquipStartGmt;
	private String bookEquipEndGmt;
	private String bookEquipBsId;
	private Timestamp shipCancelStart;
	private Timestamp shipCancelEnd;
	private String shipCancelStartGmt;
	private String shipCancelEndGmt;
	private String shipCancelBsId;
	/**
	 * The unlVsl, departVsl, arriveVsl and loadVsl groups are separate from the unload, depart,
	 * arrive and load groups, even though the stems overlap.
	 */
	private Timestamp unlVslStart;
	private Timestamp unlVslEnd;
	private String unlVslStartGmt;
	private String unlVslEndGmt;
	private String unlVslBsId;
	private Timestamp departVslStart;
	private Timestamp departVslEnd;
	private String departVslStartGmt;
	private String departVslEndGmt;
	private String departVslBsId;
	private Timestamp arriveVslStart;
	private Timestamp arriveVslEnd;
	private String arriveVslStartGmt;
	private String arriveVslEndGmt;
	private String arriveVslBsId;
	/**
	 * The rail groups railDepOrig, loadRail, unloadRail and railArrDest complete the five-field
	 * block and follow the same rules: no ordering check, and no link between a Timestamp and its
	 * Gmt string.
	 */
	private Timestamp railDepOrigStart;
	private Timestamp railDepOrigEnd;
	private String railDepOrigStartGmt;
	private String railDepOrigEndGmt;
	private String railDepOrigBsId;
	private Timestamp loadVslStart;
	private Timestamp loadVslEnd;
	private String loadVslStartGmt;
	private String loadVslEndGmt;
	private String loadVslBsId;
	private Timestamp loadRailStart;
	private Timestamp loadRailEnd;
	private String loadRailStartGmt;
	private String loadRailEndGmt;
	private String loadRailBsId;
	private Timestamp unloadRailStart;
	private Timestamp unloadRailEnd;
	private String unloadRailStartGmt;
	private String unloadRailEndGmt;
	private String unloadRailBsId;
	private Timestamp railArrDestStart;
	private Timestamp railArrDestEnd;
	private String railArrDestStartGmt;
	private String railArrDestEndGmt;
	private String railArrDestBsId;
	
	/**
	 * The remaining reference fields are stored as given. Only stopNumber is not a String, and
	 * dockId and dockNumber are independent fields that no code here keeps consistent.
	 */
	private String ladingItemsId;
	private String addressId;
	private String externalReference;
	private String dockNumber;
	private String stopTypeId;
	/**
	 * stopNumber is a boxed Short, so null can stand for unset, and its range is -32768 to 32767.
	 */
	private Short stopNumber;
	private String dockId;
	
	/**
	 * confirmNbr and contactPartyId are plain strings that are set and read like the other
	 * identifiers, with no checks.
	 */
	private String confirmNbr;
	private String contactPartyId;
	

	/**
	 * The getter returns the field exactly as stored. It returns null when the setter was never
	 * called or was last called with null.
	 */
	public String getBolAreaDateId() {
		return bolAreaDateId;
	}

	/**
	 * Like every setter here, this one overwrites the field unconditionally. A second call
	 * replaces the first value, and passing null clears it.
	 */
	public void setBolAreaDateId(String bolAreaDateId) {
		this.bolAreaDateId = bolAreaDateId;
	}

	public String getBolId() {
		return bolId;
	}	
	public void setBolId(String bolId) {
		this.bolId = bolId;
	}	
	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	/**
	 * The value comes back as the same String that was set. Because String is immutable, the
	 * caller cannot change the stored zone through the returned reference.
	 */
	public String getTimeZoneId() {
		return timeZoneId;
	}

	public void setTimeZoneId(String timeZoneId) {
		this.timeZoneId = timeZoneId;
	}
	/**
	 * The returned Timestamp is the stored object itself, not a copy. A call such as
	 * getArriveStart().setTime(0) therefore changes the value this instance holds.
	 */
	public Timestamp getArriveStart() {
		return arriveStart;
	}

	/**
	 * The setter keeps the caller's reference. Changing that Timestamp later with setTime or
	 * setNanos also changes arriveStart here. To detach the two, pass a new Timestamp built from
	 * the old one's getTime and getNanos.
	 */
	public void setArriveStart(Timestamp arriveStart) {
		this.arriveStart = arriveStart;
	}

	public Timestamp getArriveEnd() {
		return arriveEnd;
	}

	/**
	 * A Timestamp keeps nanoseconds apart from its millisecond time. For example, new
	 * Timestamp(1500L) has getTime() 1500 and getNanos() 500000000. So two End values with equal
	 * getTime can still differ under Timestamp.equals if their nanos differ.
	 */
	public void setArriveEnd(Timestamp arriveEnd) {
		this.arriveEnd = arriveEnd;
	}

	/**
	 * The Gmt getter returns the stored string without parsing or formatting, so a String that
	 * does not match the Timestamp is returned as it is.
	 */
	public String getArriveStartGmt() {
		return arriveStartGmt;
	}

	public void setArriveStartGmt(String arriveStartGmt) {
		this.arriveStartGmt = arriveStartGmt;
	}

	public String getArriveEndGmt() {
		return arriveEndGmt;
	}

	public void setArriveEndGmt(String arriveEndGmt) {
		this.arriveEndGmt = arriveEndGmt;
	}

	/**
	 * The depart accessors mirror the arrive ones: the Timestamp getters share the stored object,
	 * and the setters take the argument's reference with no null or range check.
	 */
	public Timestamp getDepartStart() {
		return departStart;
	}

	public void setDepartStart(Timestamp departStart) {
		this.departStart = departStart;
	}

	public Timestamp getDepartEnd() {
		return departEnd;
	}

	public void setDepartEnd(Timestamp departEnd) {
		this.departEnd = departEnd;
	}

	public String getDepartStartGmt() {
		return departStartGmt;
	}

	public void setDepartStartGmt(String departStartGmt) {
		this.departStartGmt = departStartGmt;
	}

	public String getDepartEndGmt() {
		return departEndGmt;
	}

	public void setDepartEndGmt(String departEndGmt) {
		this.departEndGmt = departEndGmt;
	}

	/**
	 * Under the JavaBean naming rule, getPlanArriveStart and setPlanArriveStart form the property
	 * planArriveStart. Renaming either method changes or breaks that property for any code that
	 * binds to beans by name.
	 */
	public Timestamp getPlanArriveStart() {
		return planArriveStart;
	}

	public void setPlanArriveStart(Timestamp planArriveStart) {
		this.planArriveStart = planArriveStart;
	}

	public Timestamp getPlanArriveEnd() {
		return planArriveEnd;
	}

	public void setPlanArriveEnd(Timestamp planArriveEnd) {
		this.planArriveEnd = planArriveEnd;
	}

	public String getPlanArriveStartGmt() {
		return planArriveStartGmt;
	}

	public void setPlanArriveStartGmt(String planArriveStartGmt) {
		this.planArriveStartGmt = planArriveStartGmt;
	}

	public String getPlanArriveEndGmt() {
		return planArriveEndGmt;
	}

	public void setPlanArriveEndGmt(String planArriveEndGmt) {
		this.planArriveEndGmt = planArriveEndGmt;
	}

	public Timestamp getPlanDepartStart() {
		return planDepartStart;
	}

	public void setPlanDepartStart(Timestamp planDepartStart) {
		this.planDepartStart = planDepartStart;
	}

	public Timestamp getPlanDepartEnd() {
		return planDepartEnd;
	}

	public void setPlanDepartEnd(Timestamp planDepartEnd) {
		this.planDepartEnd = planDepartEnd;
	}

	public String getPlanDepartStartGmt() {
		return planDepartStartGmt;
	}

	public void setPlanDepartStartGmt(String planDepartStartGmt) {
		this.planDepartStartGmt = planDepartStartGmt;
	}

	public String getPlanDepartEndGmt() {
		return planDepartEndGmt;
	}

	public void setPlanDepartEndGmt(String planDepartEndGmt) {
		this.planDepartEndGmt = planDepartEndGmt;
	}

	/**
	 * The eta accessors behave like all the others. Each pair touches only its own field, so
	 * setting etaStart does not move etaEnd.
	 */
	public Timestamp getEtaStart() {
		return etaStart;
	}

	public void setEtaStart(Timestamp etaStart) {
		this.etaStart = etaStart;
	}

	public Timestamp getEtaEnd() {
		return etaEnd;
	}

	public void setEtaEnd(Timestamp etaEnd) {
		this.etaEnd = etaEnd;
	}

	public String getEtaStartGmt() {
		return etaStartGmt;
	}

	public void setEtaStartGmt(String etaStartGmt) {
		this.etaStartGmt = etaStartGmt;
	}

	public String getEtaEndGmt() {
		return etaEndGmt;
	}

	public void setEtaEndGmt(String etaEndGmt) {
		this.etaEndGmt = etaEndGmt;
	}

	public Timestamp getEtdStart() {
		return etdStart;
	}

	public void setEtdStart(Timestamp etdStart) {
		this.etdStart = etdStart;
	}

	public Timestamp getEtdEnd() {
		return etdEnd;
	}

	public void setEtdEnd(Timestamp etdEnd) {
		this.etdEnd = etdEnd;
	}

	public String getEtdStartGmt() {
		return etdStartGmt;
	}

	public void setEtdStartGmt(String etdStartGmt) {
		this.etdStartGmt = etdStartGmt;
	}

	public String getEtdEndGmt() {
		return etdEndGmt;
	}

	public void setEtdEndGmt(String etdEndGmt) {
		this.etdEndGmt = etdEndGmt;
	}

	/**
	 * This getter's matching setter comes after the bolLocationId accessors below. Method order in
	 * the source does not affect JavaBean property discovery, which pairs getters and setters by
	 * name.
	 */
	public Timestamp getCalcArriveStart() {
		return calcArriveStart;
	}
	/**
	 * @return the bolLocationId
	 */
	public String getBolLocationId() {
		return bolLocationId;
	}

	/**
	 * @param bolLocationId the bolLocationId to set
	 */
	public void setBolLocationId(String bolLocationId) {
		this.bolLocationId = bolLocationId;
	}

	/**
	 * Like the calc getter, this setter only stores the value. No method here recomputes
	 * calcArriveStart when the arrive or plan fields change.
	 */
	public void setCalcArriveStart(Timestamp calcArriveStart) {
		this.calcArriveStart = calcArriveStart;
	}

	public Timestamp getCalcArriveEnd() {
		return calcArriveEnd;
	}

	public void setCalcArriveEnd(Timestamp calcArriveEnd) {
		this.calcArriveEnd = calcArriveEnd;
	}

	public String getCalcArriveStartGmt() {
		return calcArriveStartGmt;
	}

	public void setCalcArriveStartGmt(String calcArriveStartGmt) {
		this.calcArriveStartGmt = calcArriveStartGmt;
	}

	public String getCalcArriveEndGmt() {
		return calcArriveEndGmt;
	}

	public void setCalcArriveEndGmt(String calcArriveEndGmt) {
		this.calcArriveEndGmt = calcArriveEndGmt;
	}

	public Timestamp getCalcDepartStart() {
		return calcDepartStart;
	}

	public void setCalcDepartStart(Timestamp calcDepartStart) {
		this.calcDepartStart = calcDepartStart;
	}

	public Timestamp getCalcDepartEnd() {
		return calcDepartEnd;
	}

	public void setCalcDepartEnd(Timestamp calcDepartEnd) {
		this.calcDepartEnd = calcDepartEnd;
	}

	public String getCalcDepartStartGmt() {
		return calcDepartStartGmt;
	}

	public void setCalcDepartStartGmt(String calcDepartStartGmt) {
		this.calcDepartStartGmt = calcDepartStartGmt;
	}

	public String getCalcDepartEndGmt() {
		return calcDepartEndGmt;
	}

	public void setCalcDepartEndGmt(String calcDepartEndGmt) {
		this.calcDepartEndGmt = calcDepartEndGmt;
	}

	/**
	 * The delAppt accessors and the firstDelAppt accessors further down read and write different
	 * fields, so updating one appointment group leaves the other as it was.
	 */
	public Timestamp getDelApptStart() {
		return delApptStart;
	}

	public void setDelApptStart(Timestamp delApptStart) {
		this.delApptStart = delApptStart;
	}

	public Timestamp getDelApptEnd() {
		return delApptEnd;
	}

	public void setDelApptEnd(Timestamp delApptEnd) {
		this.delApptEnd = delApptEnd;
	}

	public String getDelApptStartGmt() {
		return delApptStartGmt;
	}

	public void setDelApptStartGmt(String delApptStartGmt) {
		this.delApptStartGmt = delApptStartGmt;
	}

	public String getDelApptEndGmt() {
		return delApptEndGmt;
	}

	public void setDelApptEndGmt(String delApptEndGmt) {
		this.delApptEndGmt = delApptEndGmt;
	}

	public Timestamp getPuApptStart() {
		return puApptStart;
	}

	public void setPuApptStart(Timestamp puApptStart) {
		this.puApptStart = puApptStart;
	}

	public Timestamp getPuApptEnd() {
		return puApptEnd;
	}

	public void setPuApptEnd(Timestamp puApptEnd) {
		this.puApptEnd = puApptEnd;
	}

	public String getPuApptStartGmt() {
		return puApptStartGmt;
	}

	public void setPuApptStartGmt(String puApptStartGmt) {
		this.puApptStartGmt = puApptStartGmt;
	}

	public String getPuApptEndGmt() {
		return puApptEndGmt;
	}

	public void setPuApptEndGmt(String puApptEndGmt) {
		this.puApptEndGmt = puApptEndGmt;
	}

	/**
	 * The load setters do not affect planLoad, mustLoad, loadVsl or loadRail. Each stem is kept by
	 * its own accessor pair.
	 */
	public Timestamp getLoadStart() {
		return loadStart;
	}

	public void setLoadStart(Timestamp loadStart) {
		this.loadStart = loadStart;
	}

	public Timestamp getLoadEnd() {
		return loadEnd;
	}

	public void setLoadEnd(Timestamp loadEnd) {
		this.loadEnd = loadEnd;
	}

	public String getLoadStartGmt() {
		return loadStartGmt;
	}

	public void setLoadStartGmt(String loadStartGmt) {
		this.loadStartGmt = loadStartGmt;
	}

	public String getLoadEndGmt() {
		return loadEndGmt;
	}

	public void setLoadEndGmt(String loadEndGmt) {
		this.loadEndGmt = loadEndGmt;
	}

	public Timestamp getUnloadStart() {
		return unloadStart;
	}

	public void setUnloadStart(Timestamp unloadStart) {
		this.unloadStart = unloadStart;
	}

	public Timestamp getUnloadEnd() {
		return unloadEnd;
	}

	public void setUnloadEnd(Timestamp unloadEnd) {
		this.unloadEnd = unloadEnd;
	}

	public String getUnloadStartGmt() {
		return unloadStartGmt;
	}

	public void setUnloadStartGmt(String unloadStartGmt) {
		this.unloadStartGmt = unloadStartGmt;
	}

	public String getUnloadEndGmt() {
		return unloadEndGmt;
	}

	public void setUnloadEndGmt(String unloadEndGmt) {
		this.unloadEndGmt = unloadEndGmt;
	}

	/**
	 * The spot and ready accessors follow the same pattern: Timestamps are shared by reference,
	 * and strings are stored as given.
	 */
	public Timestamp getSpotStart() {
		return spotStart;
	}

	public void setSpotStart(Timestamp spotStart) {
		this.spotStart = spotStart;
	}

	public Timestamp getSpotEnd() {
		return spotEnd;
	}

	public void setSpotEnd(Timestamp spotEnd) {
		this.spotEnd = spotEnd;
	}

	public String getSpotStartGmt() {
		return spotStartGmt;
	}

	public void setSpotStartGmt(String spotStartGmt) {
		this.spotStartGmt = spotStartGmt;
	}

	public String getSpotEndGmt() {
		return spotEndGmt;
	}

	public void setSpotEndGmt(String spotEndGmt) {
		this.spotEndGmt = spotEndGmt;
	}

	public Timestamp getReadyStart() {
		return readyStart;
	}

	public void setReadyStart(Timestamp readyStart) {
		this.readyStart = readyStart;
	}

	public Timestamp getReadyEnd() {
		return readyEnd;
	}

	public void setReadyEnd(Timestamp readyEnd) {
		this.readyEnd = readyEnd;
	}

	public String getReadyStartGmt() {
		return readyStartGmt;
	}

	public void setReadyStartGmt(String readyStartGmt) {
		this.readyStartGmt = readyStartGmt;
	}

	public String getReadyEndGmt() {
		return readyEndGmt;
	}

	public void setReadyEndGmt(String readyEndGmt) {
		this.readyEndGmt = readyEndGmt;
	}

	/**
	 * The release Timestamps can be compared by the caller with compareTo. For example, new
	 * Timestamp(1000).compareTo(new Timestamp(2000)) is negative, but no accessor here makes that
	 * check on Start and End.
	 */
	public Timestamp getReleaseStart() {
		return releaseStart;
	}

	public void setReleaseStart(Timestamp releaseStart) {
		this.releaseStart = releaseStart;
	}

	public Timestamp getReleaseEnd() {
		return releaseEnd;
	}

	public void setReleaseEnd(Timestamp releaseEnd) {
		this.releaseEnd = releaseEnd;
	}

	public String getReleaseStartGmt() {
		return releaseStartGmt;
	}

	public void setReleaseStartGmt(String releaseStartGmt) {
		this.releaseStartGmt = releaseStartGmt;
	}

	public String getReleaseEndGmt() {
		return releaseEndGmt;
	}

	public void setReleaseEndGmt(String releaseEndGmt) {
		this.releaseEndGmt = releaseEndGmt;
	}

	public Timestamp getPlanLoadStart() {
		return planLoadStart;
	}

	public void setPlanLoadStart(Timestamp planLoadStart) {
		this.planLoadStart = planLoadStart;
	}

	public Timestamp getPlanLoadEnd() {
		return planLoadEnd;
	}

	public void setPlanLoadEnd(Timestamp planLoadEnd) {
		this.planLoadEnd = planLoadEnd;
	}

	public String getPlanLoadStartGmt() {
		return planLoadStartGmt;
	}

	public void setPlanLoadStartGmt(String planLoadStartGmt) {
		this.planLoadStartGmt = planLoadStartGmt;
	}

	public String getPlanLoadEndGmt() {
		return planLoadEndGmt;
	}

	public void setPlanLoadEndGmt(String planLoadEndGmt) {
		this.planLoadEndGmt = planLoadEndGmt;
	}

	public Timestamp getPlanUnloadStart() {
		return planUnloadStart;
	}

	public void setPlanUnloadStart(Timestamp planUnloadStart) {
		this.planUnloadStart = planUnloadStart;
	}

	public Timestamp getPlanUnloadEnd() {
		return planUnloadEnd;
	}

	public void setPlanUnloadEnd(Timestamp planUnloadEnd) {
		this.planUnloadEnd = planUnloadEnd;
	}

	public String getPlanUnloadStartGmt() {
		return planUnloadStartGmt;
	}

	public void setPlanUnloadStartGmt(String planUnloadStartGmt) {
		this.planUnloadStartGmt = planUnloadStartGmt;
	}

	public String getPlanUnloadEndGmt() {
		return planUnloadEndGmt;
	}

	public void setPlanUnloadEndGmt(String planUnloadEndGmt) {
		this.planUnloadEndGmt = planUnloadEndGmt;
	}

	/**
	 * The must-prefixed accessors store values only. Nothing here compares mustLoadEnd against
	 * loadEnd or any other group.
	 */
	public Timestamp getMustLoadStart() {
		return mustLoadStart;
	}

	public void setMustLoadStart(Timestamp mustLoadStart) {
		this.mustLoadStart = mustLoadStart;
	}

	public Timestamp getMustLoadEnd() {
		return mustLoadEnd;
	}

	public void setMustLoadEnd(Timestamp mustLoadEnd) {
		this.mustLoadEnd = mustLoadEnd;
	}

	public String getMustLoadStartGmt() {
		return mustLoadStartGmt;
	}

	public void setMustLoadStartGmt(String mustLoadStartGmt) {
		this.mustLoadStartGmt = mustLoadStartGmt;
	}

	public String getMustLoadEndGmt() {
		return mustLoadEndGmt;
	}

	public void setMustLoadEndGmt(String mustLoadEndGmt) {
		this.mustLoadEndGmt = mustLoadEndGmt;
	}

	public Timestamp getMustUnloadStart() {
		return mustUnloadStart;
	}

	public void setMustUnloadStart(Timestamp mustUnloadStart) {
		this.mustUnloadStart = mustUnloadStart;
	}

	public Timestamp getMustUnloadEnd() {
		return mustUnloadEnd;
	}

	public void setMustUnloadEnd(Timestamp mustUnloadEnd) {
		this.mustUnloadEnd = mustUnloadEnd;
	}

	public String getMustUnloadStartGmt() {
		return mustUnloadStartGmt;
	}

	public void setMustUnloadStartGmt(String mustUnloadStartGmt) {
		this.mustUnloadStartGmt = mustUnloadStartGmt;
	}

	public String getMustUnloadEndGmt() {
		return mustUnloadEndGmt;
	}

	public void setMustUnloadEndGmt(String mustUnloadEndGmt) {
		this.mustUnloadEndGmt = mustUnloadEndGmt;
	}

	/**
	 * The gate accessors, like the rest, accept null for any of the four members of the group,
	 * including a set Start with a null End.
	 */
	public Timestamp getInGateStart() {
		return inGateStart;
	}

	public void setInGateStart(Timestamp inGateStart) {
		this.inGateStart = inGateStart;
	}

	public Timestamp getInGateEnd() {
		return inGateEnd;
	}

	public void setInGateEnd(Timestamp inGateEnd) {
		this.inGateEnd = inGateEnd;
	}

	public String getInGateStartGmt() {
		return inGateStartGmt;
	}

	public void setInGateStartGmt(String inGateStartGmt) {
		this.inGateStartGmt = inGateStartGmt;
	}

	public String getInGateEndGmt() {
		return inGateEndGmt;
	}

	public void setInGateEndGmt(String inGateEndGmt) {
		this.inGateEndGmt = inGateEndGmt;
	}

	public Timestamp getOutGateStart() {
		return outGateStart;
	}

	public void setOutGateStart(Timestamp outGateStart) {
		this.outGateStart = outGateStart;
	}

	public Timestamp getOutGateEnd() {
		return outGateEnd;
	}

	public void setOutGateEnd(Timestamp outGateEnd) {
		this.outGateEnd = outGateEnd;
	}

	public String getOutGateStartGmt() {
		return outGateStartGmt;
	}

	public void setOutGateStartGmt(String outGateStartGmt) {
		this.outGateStartGmt = outGateStartGmt;
	}

	public String getOutGateEndGmt() {
		return outGateEndGmt;
	}

	public void setOutGateEndGmt(String outGateEndGmt) {
		this.outGateEndGmt = outGateEndGmt;
	}

	/**
	 * The customs hold and customs release accessors are independent, so clearing a hold field
	 * does not touch the release fields.
	 */
	public Timestamp getCustomsHoldStart() {
		return customsHoldStart;
	}

	public void setCustomsHoldStart(Timestamp customsHoldStart) {
		this.customsHoldStart = customsHoldStart;
	}

	public Timestamp getCustomsHoldEnd() {
		return customsHoldEnd;
	}

	public void setCustomsHoldEnd(Timestamp customsHoldEnd) {
		this.customsHoldEnd = customsHoldEnd;
	}

	public String getCustomsHoldStartGmt() {
		return customsHoldStartGmt;
	}

	public void setCustomsHoldStartGmt(String customsHoldStartGmt) {
		this.customsHoldStartGmt = customsHoldStartGmt;
	}

	public String getCustomsHoldEndGmt() {
		return customsHoldEndGmt;
	}

	public void setCustomsHoldEndGmt(String customsHoldEndGmt) {
		this.customsHoldEndGmt = customsHoldEndGmt;
	}

	public Timestamp getCustomsReleaseStart() {
		return customsReleaseStart;
	}

	public void setCustomsReleaseStart(Timestamp customsReleaseStart) {
		this.customsReleaseStart = customsReleaseStart;
	}

	public Timestamp getCustomsReleaseEnd() {
		return customsReleaseEnd;
	}

	public void setCustomsReleaseEnd(Timestamp customsReleaseEnd) {
		this.customsReleaseEnd = customsReleaseEnd;
	}

	public String getCustomsReleaseStartGmt() {
		return customsReleaseStartGmt;
	}

	public void setCustomsReleaseStartGmt(String customsReleaseStartGmt) {
		this.customsReleaseStartGmt = customsReleaseStartGmt;
	}

	public String getCustomsReleaseEndGmt() {
		return customsReleaseEndGmt;
	}

	public void setCustomsReleaseEndGmt(String customsReleaseEndGmt) {
		this.customsReleaseEndGmt = customsReleaseEndGmt;
	}

	/**
	 * A Timestamp keeps no zone of its own, and its toString renders in the JVM default zone. The
	 * zone in timeZoneId is not applied when availableStart or any other Timestamp is read back.
	 */
	public Timestamp getAvailableStart() {
		return availableStart;
	}

	public void setAvailableStart(Timestamp availableStart) {
		this.availableStart = availableStart;
	}

	public Timestamp getAvailableEnd() {
		return availableEnd;
	}

	public void setAvailableEnd(Timestamp availableEnd) {
		this.availableEnd = availableEnd;
	}

	public String getAvailableStartGmt() {
		return availableStartGmt;
	}

	public void setAvailableStartGmt(String availableStartGmt) {
		this.availableStartGmt = availableStartGmt;
	}

	public String getAvailableEndGmt() {
		return availableEndGmt;
	}

	public void setAvailableEndGmt(String availableEndGmt) {
		this.availableEndGmt = availableEndGmt;
	}

	public Timestamp getNeededByStart() {
		return neededByStart;
	}

	public void setNeededByStart(Timestamp neededByStart) {
		this.neededByStart = neededByStart;
	}

	public Timestamp getNeededByEnd() {
		return neededByEnd;
	}

	public void setNeededByEnd(Timestamp neededByEnd) {
		this.neededByEnd = neededByEnd;
	}

	public String getNeededByStartGmt() {
		return neededByStartGmt;
	}

	public void setNeededByStartGmt(String neededByStartGmt) {
		this.neededByStartGmt = neededByStartGmt;
	}

	public String getNeededByEndGmt() {
		return neededByEndGmt;
	}

	public void setNeededByEndGmt(String neededByEndGmt) {
		this.neededByEndGmt = neededByEndGmt;
	}

	public Timestamp getFirstDelApptStart() {
		return firstDelApptStart;
	}

	public void setFirstDelApptStart(Timestamp firstDelApptStart) {
		this.firstDelApptStart = firstDelApptStart;
	}

	public Timestamp getFirstDelApptEnd() {
		return firstDelApptEnd;
	}

	public void setFirstDelApptEnd(Timestamp firstDelApptEnd) {
		this.firstDelApptEnd = firstDelApptEnd;
	}

	public String getFirstDelApptStartGmt() {
		return firstDelApptStartGmt;
	}

	public void setFirstDelApptStartGmt(String firstDelApptStartGmt) {
		this.firstDelApptStartGmt = firstDelApptStartGmt;
	}

	public String getFirstDelApptEndGmt() {
		return firstDelApptEndGmt;
	}

	public void setFirstDelApptEndGmt(String firstDelApptEndGmt) {
		this.firstDelApptEndGmt = firstDelApptEndGmt;
	}

	public Timestamp getFirstPuApptStart() {
		return firstPuApptStart;
	}

	public void setFirstPuApptStart(Timestamp firstPuApptStart) {
		this.firstPuApptStart = firstPuApptStart;
	}

	public Timestamp getFirstPuApptEnd() {
		return firstPuApptEnd;
	}

	public void setFirstPuApptEnd(Timestamp firstPuApptEnd) {
		this.firstPuApptEnd = firstPuApptEnd;
	}

	public String getFirstPuApptStartGmt() {
		return firstPuApptStartGmt;
	}

	public void setFirstPuApptStartGmt(String firstPuApptStartGmt) {
		this.firstPuApptStartGmt = firstPuApptStartGmt;
	}

	public String getFirstPuApptEndGmt() {
		return firstPuApptEndGmt;
	}

	public void setFirstPuApptEndGmt(String firstPuApptEndGmt) {
		this.firstPuApptEndGmt = firstPuApptEndGmt;
	}

	/**
	 * The mostAcc accessors hand back exactly what was set, so any selection among the arrive,
	 * depart, eta or calc values has to be made before calling these setters.
	 */
	public Timestamp getMostAccDepartStart() {
		return mostAccDepartStart;
	}

	public void setMostAccDepartStart(Timestamp mostAccDepartStart) {
		this.mostAccDepartStart = mostAccDepartStart;
	}

	public Timestamp getMostAccDepartEnd() {
		return mostAccDepartEnd;
	}

	public void setMostAccDepartEnd(Timestamp mostAccDepartEnd) {
		this.mostAccDepartEnd = mostAccDepartEnd;
	}

	public String getMostAccDepartStartGmt() {
		return mostAccDepartStartGmt;
	}

	public void setMostAccDepartStartGmt(String mostAccDepartStartGmt) {
		this.mostAccDepartStartGmt = mostAccDepartStartGmt;
	}

	public String getMostAccDepartEndGmt() {
		return mostAccDepartEndGmt;
	}

	public void setMostAccDepartEndGmt(String mostAccDepartEndGmt) {
		this.mostAccDepartEndGmt = mostAccDepartEndGmt;
	}

	public Timestamp getMostAccArriveStart() {
		return mostAccArriveStart;
	}

	public void setMostAccArriveStart(Timestamp mostAccArriveStart) {
		this.mostAccArriveStart = mostAccArriveStart;
	}

	public Timestamp getMostAccArriveEnd() {
		return mostAccArriveEnd;
	}

	public void setMostAccArriveEnd(Timestamp mostAccArriveEnd) {
		this.mostAccArriveEnd = mostAccArriveEnd;
	}

	public String getMostAccArriveStartGmt() {
		return mostAccArriveStartGmt;
	}

	public void setMostAccArriveStartGmt(String mostAccArriveStartGmt) {
		this.mostAccArriveStartGmt = mostAccArriveStartGmt;
	}

	public String getMostAccArriveEndGmt() {
		return mostAccArriveEndGmt;
	}

	public void setMostAccArriveEndGmt(String mostAccArriveEndGmt) {
		this.mostAccArriveEndGmt = mostAccArriveEndGmt;
	}

	public Timestamp getShipByStart() {
		return shipByStart;
	}

	public void setShipByStart(Timestamp shipByStart) {
		this.shipByStart = shipByStart;
	}

	public Timestamp getShipByEnd() {
		return shipByEnd;
	}

	public void setShipByEnd(Timestamp shipByEnd) {
		this.shipByEnd = shipByEnd;
	}

	public String getShipByStartGmt() {
		return shipByStartGmt;
	}

	public void setShipByStartGmt(String shipByStartGmt) {
		this.shipByStartGmt = shipByStartGmt;
	}

	public String getShipByEndGmt() {
		return shipByEndGmt;
	}

	public void setShipByEndGmt(String shipByEndGmt) {
		this.shipByEndGmt = shipByEndGmt;
	}

	/**
	 * The dock and ship accessors return the Timestamps held by this instance. A caller that needs
	 * a stable snapshot should copy the value before passing it on.
	 */
	public Timestamp getDockPuStart() {
		return dockPuStart;
	}

	public void setDockPuStart(Timestamp dockPuStart) {
		this.dockPuStart = dockPuStart;
	}

	public Timestamp getDockPuEnd() {
		return dockPuEnd;
	}

	public void setDockPuEnd(Timestamp dockPuEnd) {
		this.dockPuEnd = dockPuEnd;
	}

	public String getDockPuStartGmt() {
		return dockPuStartGmt;
	}

	public void setDockPuStartGmt(String dockPuStartGmt) {
		this.dockPuStartGmt = dockPuStartGmt;
	}

	public String getDockPuEndGmt() {
		return dockPuEndGmt;
	}

	public void setDockPuEndGmt(String dockPuEndGmt) {
		this.dockPuEndGmt = dockPuEndGmt;
	}

	public Timestamp getDockDelStart() {
		return dockDelStart;
	}

	public void setDockDelStart(Timestamp dockDelStart) {
		this.dockDelStart = dockDelStart;
	}

	public Timestamp getDockDelEnd() {
		return dockDelEnd;
	}

	public void setDockDelEnd(Timestamp dockDelEnd) {
		this.dockDelEnd = dockDelEnd;
	}

	public String getDockDelStartGmt() {
		return dockDelStartGmt;
	}

	public void setDockDelStartGmt(String dockDelStartGmt) {
		this.dockDelStartGmt = dockDelStartGmt;
	}

	public String getDockDelEndGmt() {
		return dockDelEndGmt;
	}

	public void setDockDelEndGmt(String dockDelEndGmt) {
		this.dockDelEndGmt = dockDelEndGmt;
	}

	public Timestamp getShipDelStart() {
		return shipDelStart;
	}

	public void setShipDelStart(Timestamp shipDelStart) {
		this.shipDelStart = shipDelStart;
	}

	public Timestamp getShipDelEnd() {
		return shipDelEnd;
	}

	public void setShipDelEnd(Timestamp shipDelEnd) {
		this.shipDelEnd = shipDelEnd;
	}

	public String getShipDelStartGmt() {
		return shipDelStartGmt;
	}

	public void setShipDelStartGmt(String shipDelStartGmt) {
		this.shipDelStartGmt = shipDelStartGmt;
	}

	public String getShipDelEndGmt() {
		return shipDelEndGmt;
	}

	public void setShipDelEndGmt(String shipDelEndGmt) {
		this.shipDelEndGmt = shipDelEndGmt;
	}

	public Timestamp getShipPuStart() {
		return shipPuStart;
	}

	public void setShipPuStart(Timestamp shipPuStart) {
		this.shipPuStart = shipPuStart;
	}

	public Timestamp getShipPuEnd() {
		return shipPuEnd;
	}

	public void setShipPuEnd(Timestamp shipPuEnd) {
		this.shipPuEnd = shipPuEnd;
	}

	public String getShipPuStartGmt() {
		return shipPuStartGmt;
	}

	public void setShipPuStartGmt(String shipPuStartGmt) {
		this.shipPuStartGmt = shipPuStartGmt;
	}

	public String getShipPuEndGmt() {
		return shipPuEndGmt;
	}

	public void setShipPuEndGmt(String shipPuEndGmt) {
		this.shipPuEndGmt = shipPuEndGmt;
	}

	/**
	 * Each BsId getter returns the string set for that prefix. For example, getArriveBsId reads
	 * only arriveBsId, and no BsId accessor checks that its group's Timestamps are present.
	 */
	public String getArriveBsId() {
		return arriveBsId;
	}

	public void setArriveBsId(String arriveBsId) {
		this.arriveBsId = arriveBsId;
	}

	public String getDepartBsId() {
		return departBsId;
	}

	public void setDepartBsId(String departBsId) {
		this.departBsId = departBsId;
	}

	public String getPlanArriveBsId() {
		return planArriveBsId;
	}

	public void setPlanArriveBsId(String planArriveBsId) {
		this.planArriveBsId = planArriveBsId;
	}

	public String getPlanDepartBsId() {
		return planDepartBsId;
	}

	public void setPlanDepartBsId(String planDepartBsId) {
		this.planDepartBsId = planDepartBsId;
	}

	public String getEtaBsId() {
		return etaBsId;
	}

	public void setEtaBsId(String etaBsId) {
		this.etaBsId = etaBsId;
	}

	public String getEtdBsId() {
		return etdBsId;
	}

	public void setEtdBsId(String etdBsId) {
		this.etdBsId = etdBsId;
	}

	public String getCalcArriveBsId() {
		return calcArriveBsId;
	}

	public void setCalcArriveBsId(String calcArriveBsId) {
		this.calcArriveBsId = calcArriveBsId;
	}

	public String getCalcDepartBsId() {
		return calcDepartBsId;
	}

	public void setCalcDepartBsId(String calcDepartBsId) {
		this.calcDepartBsId = calcDepartBsId;
	}

	/**
	 * The BsId setters take any String, including null. Setting delApptBsId leaves delApptStart
	 * and the other fields of its group as they are.
	 */
	public String getDelApptBsId() {
		return delApptBsId;
	}

	public void setDelApptBsId(String delApptBsId) {
		this.delApptBsId = delApptBsId;
	}

	public String getPuApptBsId() {
		return puApptBsId;
	}

	public void setPuApptBsId(String puApptBsId) {
		this.puApptBsId = puApptBsId;
	}

	public String getLoadBsId() {
		return loadBsId;
	}

	public void setLoadBsId(String loadBsId) {
		this.loadBsId = loadBsId;
	}

	public String getUnloadBsId() {
		return unloadBsId;
	}

	public void setUnloadBsId(String unloadBsId) {
		this.unloadBsId = unloadBsId;
	}

	public String getSpotBsId() {
		return spotBsId;
	}

	public void setSpotBsId(String spotBsId) {
		this.spotBsId = spotBsId;
	}

	public String getReadyBsId() {
		return readyBsId;
	}

	public void setReadyBsId(String readyBsId) {
		this.readyBsId = readyBsId;
	}

	public String getReleaseBsId() {
		return releaseBsId;
	}

	public void setReleaseBsId(String releaseBsId) {
		this.releaseBsId = releaseBsId;
	}

	public String getPlanLoadBsId() {
		return planLoadBsId;
	}

	public void setPlanLoadBsId(String planLoadBsId) {
		this.planLoadBsId = planLoadBsId;
	}

	public String getPlanUnloadBsId() {
		return planUnloadBsId;
	}

	public void setPlanUnloadBsId(String planUnloadBsId) {
		this.planUnloadBsId = planUnloadBsId;
	}

	public String getMustLoadBsId() {
		return mustLoadBsId;
	}

	public void setMustLoadBsId(String mustLoadBsId) {
		this.mustLoadBsId = mustLoadBsId;
	}

	public String getMustUnloadBsId() {
		return mustUnloadBsId;
	}

	public void setMustUnloadBsId(String mustUnloadBsId) {
		this.mustUnloadBsId = mustUnloadBsId;
	}

	public String getInGateBsId() {
		return inGateBsId;
	}

	public void setInGateBsId(String inGateBsId) {
		this.inGateBsId = inGateBsId;
	}

	public String getOutGateBsId() {
		return outGateBsId;
	}

	public void setOutGateBsId(String outGateBsId) {
		this.outGateBsId = outGateBsId;
	}

	public String getCustomsHoldBsId() {
		return customsHoldBsId;
	}

	public void setCustomsHoldBsId(String customsHoldBsId) {
		this.customsHoldBsId = customsHoldBsId;
	}

	public String getCustomsReleaseBsId() {
		return customsReleaseBsId;
	}

	public void setCustomsReleaseBsId(String customsReleaseBsId) {
		this.customsReleaseBsId = customsReleaseBsId;
	}

	public String getAvailableBsId() {
		return availableBsId;
	}

	public void setAvailableBsId(String availableBsId) {
		this.availableBsId = availableBsId;
	}

	public String getNeededByBsId() {
		return neededByBsId;
	}

	public void setNeededByBsId(String neededByBsId) {
		this.neededByBsId = neededByBsId;
	}

	public String getFirstDelApptBsId() {
		return firstDelApptBsId;
	}

	public void setFirstDelApptBsId(String firstDelApptBsId) {
		this.firstDelApptBsId = firstDelApptBsId;
	}

	public String getFirstPuApptBsId() {
		return firstPuApptBsId;
	}

	public void setFirstPuApptBsId(String firstPuApptBsId) {
		this.firstPuApptBsId = firstPuApptBsId;
	}

	public String getMostAccDepartBsId() {
		return mostAccDepartBsId;
	}

	public void setMostAccDepartBsId(String mostAccDepartBsId) {
		this.mostAccDepartBsId = mostAccDepartBsId;
	}

	public String getMostAccArriveBsId() {
		return mostAccArriveBsId;
	}

	public void setMostAccArriveBsId(String mostAccArriveBsId) {
		this.mostAccArriveBsId = mostAccArriveBsId;
	}

	/**
	 * shipByBsId through shipPuBsId complete the thirty-four BsId accessors. Their order matches
	 * the field declarations, so a new four-field group needs its BsId accessors added as well.
	 */
	public String getShipByBsId() {
		return shipByBsId;
	}

	public void setShipByBsId(String shipByBsId) {
		this.shipByBsId = shipByBsId;
	}

	public String getDockPuBsId() {
		return dockPuBsId;
	}

	public void setDockPuBsId(String dockPuBsId) {
		this.dockPuBsId = dockPuBsId;
	}

	public String getDockDelBsId() {
		return dockDelBsId;
	}

	public void setDockDelBsId(String dockDelBsId) {
		this.dockDelBsId = dockDelBsId;
	}

	public String getShipDelBsId() {
		return shipDelBsId;
	}

	public void setShipDelBsId(String shipDelBsId) {
		this.shipDelBsId = shipDelBsId;
	}

	public String getShipPuBsId() {
		return shipPuBsId;
	}

	public void setShipPuBsId(String shipPuBsId) {
		this.shipPuBsId = shipPuBsId;
	}

	/**
	 * Starting with bookConf, each group's five accessor pairs sit together, in the same order as
	 * the five-field declarations above.
	 */
	public Timestamp getBookConfStart() {
		return bookConfStart;
	}

	public void setBookConfStart(Timestamp bookConfStart) {
		this.bookConfStart = bookConfStart;
	}

	public Timestamp getBookConfEnd() {
		return bookConfEnd;
	}

	public void setBookConfEnd(Timestamp bookConfEnd) {
		this.bookConfEnd = bookConfEnd;
	}

	public String getBookConfStartGmt() {
		return bookConfStartGmt;
	}

	public void setBookConfStartGmt(String bookConfStartGmt) {
		this.bookConfStartGmt = bookConfStartGmt;
	}

	public String getBookConfEndGmt() {
		return bookConfEndGmt;
	}

	public void setBookConfEndGmt(String bookConfEndGmt) {
		this.bookConfEndGmt = bookConfEndGmt;
	}

	/**
	 * bookConfBsId is read and written like the earlier BsId fields. The only difference is where
	 * it is declared, not how it behaves.
	 */
	public String getBookConfBsId() {
		return bookConfBsId;
	}

	public void setBookConfBsId(String bookConfBsId) {
		this.bookConfBsId = bookConfBsId;
	}

	public Timestamp getBookEquipStart() {
		return bookEquipStart;
	}

	public void setBookEquipStart(Timestamp bookEquipStart) {
		this.bookEquipStart = bookEquipStart;
	}

	public Timestamp getBookEquipEnd() {
		return bookEquipEnd;
	}

	public void setBookEquipEnd(Timestamp bookEquipEnd) {
		this.bookEquipEnd = bookEquipEnd;
	}

	public String getBookEquipStartGmt() {
		return bookEquipStartGmt;
	}

	public void setBookEquipStartGmt(String bookEquipStartGmt) {
		this.bookEquipStartGmt = bookEquipStartGmt;
	}

	public String getBookEquipEndGmt() {
		return bookEquipEndGmt;
	}

	public void setBookEquipEndGmt(String bookEquipEndGmt) {
		this.bookEquipEndGmt = bookEquipEndGmt;
	}

	public String getBookEquipBsId() {
		return bookEquipBsId;
	}

	public void setBookEquipBsId(String bookEquipBsId) {
		this.bookEquipBsId = bookEquipBsId;
	}

	/**
	 * The shipCancel accessors store the cancel window as given. Setting them changes no other
	 * field, so any status the caller derives from them has to be worked out outside this class.
	 */
	public Timestamp getShipCancelStart() {
		return shipCancelStart;
	}

	public void setShipCancelStart(Timestamp shipCancelStart) {
		this.shipCancelStart = shipCancelStart;
	}

	public Timestamp getShipCancelEnd() {
		return shipCancelEnd;
	}

	public void setShipCancelEnd(Timestamp shipCancelEnd) {
		this.shipCancelEnd = shipCancelEnd;
	}

	public String getShipCancelStartGmt() {
		return shipCancelStartGmt;
	}

	public void setShipCancelStartGmt(String shipCancelStartGmt) {
		this.shipCancelStartGmt = shipCancelStartGmt;
	}

	public String getShipCancelEndGmt() {
		return shipCancelEndGmt;
	}

	public void setShipCancelEndGmt(String shipCancelEndGmt) {
		this.shipCancelEndGmt = shipCancelEndGmt;
	}

	public String getShipCancelBsId() {
		return shipCancelBsId;
	}

	public void setShipCancelBsId(String shipCancelBsId) {
		this.shipCancelBsId = shipCancelBsId;
	}

	/**
	 * The unlVsl accessors are separate from the unload and unloadRail ones. Writing one group
	 * never copies its values into another.
	 */
	public Timestamp getUnlVslStart() {
		return unlVslStart;
	}

	public void setUnlVslStart(Timestamp unlVslStart) {
		this.unlVslStart = unlVslStart;
	}

	public Timestamp getUnlVslEnd() {
		return unlVslEnd;
	}

	public void setUnlVslEnd(Timestamp unlVslEnd) {
		this.unlVslEnd = unlVslEnd;
	}

	public String getUnlVslStartGmt() {
		return unlVslStartGmt;
	}

	public void setUnlVslStartGmt(String unlVslStartGmt) {
		this.unlVslStartGmt = unlVslStartGmt;
	}

	public String getUnlVslEndGmt() {
		return unlVslEndGmt;
	}

	public void setUnlVslEndGmt(String unlVslEndGmt) {
		this.unlVslEndGmt = unlVslEndGmt;
	}

	public String getUnlVslBsId() {
		return unlVslBsId;
	}

	public void setUnlVslBsId(String unlVslBsId) {
		this.unlVslBsId = unlVslBsId;
	}

	public Timestamp getDepartVslStart() {
		return departVslStart;
	}

	public void setDepartVslStart(Timestamp departVslStart) {
		this.departVslStart = departVslStart;
	}

	public Timestamp getDepartVslEnd() {
		return departVslEnd;
	}

	public void setDepartVslEnd(Timestamp departVslEnd) {
		this.departVslEnd = departVslEnd;
	}

	public String getDepartVslStartGmt() {
		return departVslStartGmt;
	}

	public void setDepartVslStartGmt(String departVslStartGmt) {
		this.departVslStartGmt = departVslStartGmt;
	}

	public String getDepartVslEndGmt() {
		return departVslEndGmt;
	}

	public void setDepartVslEndGmt(String departVslEndGmt) {
		this.departVslEndGmt = departVslEndGmt;
	}

	public String getDepartVslBsId() {
		return departVslBsId;
	}

	public void setDepartVslBsId(String departVslBsId) {
		this.departVslBsId = departVslBsId;
	}

	public Timestamp getArriveVslStart() {
		return arriveVslStart;
	}

	public void setArriveVslStart(Timestamp arriveVslStart) {
		this.arriveVslStart = arriveVslStart;
	}

	public Timestamp getArriveVslEnd() {
		return arriveVslEnd;
	}

	public void setArriveVslEnd(Timestamp arriveVslEnd) {
		this.arriveVslEnd = arriveVslEnd;
	}

	public String getArriveVslStartGmt() {
		return arriveVslStartGmt;
	}

	public void setArriveVslStartGmt(String arriveVslStartGmt) {
		this.arriveVslStartGmt = arriveVslStartGmt;
	}

	public String getArriveVslEndGmt() {
		return arriveVslEndGmt;
	}

	public void setArriveVslEndGmt(String arriveVslEndGmt) {
		this.arriveVslEndGmt = arriveVslEndGmt;
	}

	public String getArriveVslBsId() {
		return arriveVslBsId;
	}

	public void setArriveVslBsId(String arriveVslBsId) {
		this.arriveVslBsId = arriveVslBsId;
	}

	/**
	 * The rail accessors for railDepOrig, loadRail, unloadRail and railArrDest keep the
	 * five-member layout. Each Timestamp getter returns the stored object, so mutating it alters
	 * this record.
	 */
	public Timestamp getRailDepOrigStart() {
		return railDepOrigStart;
	}

	public void setRailDepOrigStart(Timestamp railDepOrigStart) {
		this.railDepOrigStart = railDepOrigStart;
	}

	public Timestamp getRailDepOrigEnd() {
		return railDepOrigEnd;
	}

	public void setRailDepOrigEnd(Timestamp railDepOrigEnd) {
		this.railDepOrigEnd = railDepOrigEnd;
	}

	public String getRailDepOrigStartGmt() {
		return railDepOrigStartGmt;
	}

	public void setRailDepOrigStartGmt(String railDepOrigStartGmt) {
		this.railDepOrigStartGmt = railDepOrigStartGmt;
	}

	public String getRailDepOrigEndGmt() {
		return railDepOrigEndGmt;
	}

	public void setRailDepOrigEndGmt(String railDepOrigEndGmt) {
		this.railDepOrigEndGmt = railDepOrigEndGmt;
	}

	public String getRailDepOrigBsId() {
		return railDepOrigBsId;
	}

	public void setRailDepOrigBsId(String railDepOrigBsId) {
		this.railDepOrigBsId = railDepOrigBsId;
	}

	public Timestamp getLoadVslStart() {
		return loadVslStart;
	}

	public void setLoadVslStart(Timestamp loadVslStart) {
		this.loadVslStart = loadVslStart;
	}

	public Timestamp getLoadVslEnd() {
		return loadVslEnd;
	}

	public void setLoadVslEnd(Timestamp loadVslEnd) {
		this.loadVslEnd = loadVslEnd;
	}

	public String getLoadVslStartGmt() {
		return loadVslStartGmt;
	}

	public void setLoadVslStartGmt(String loadVslStartGmt) {
		this.loadVslStartGmt = loadVslStartGmt;
	}

	public String getLoadVslEndGmt() {
		return loadVslEndGmt;
	}

	public void setLoadVslEndGmt(String loadVslEndGmt) {
		this.loadVslEndGmt = loadVslEndGmt;
	}

	public String getLoadVslBsId() {
		return loadVslBsId;
	}

	public void setLoadVslBsId(String loadVslBsId) {
		this.loadVslBsId = loadVslBsId;
	}

	public Timestamp getLoadRailStart() {
		return loadRailStart;
	}

	public void setLoadRailStart(Timestamp loadRailStart) {
		this.loadRailStart = loadRailStart;
	}

	public Timestamp getLoadRailEnd() {
		return loadRailEnd;
	}

	public void setLoadRailEnd(Timestamp loadRailEnd) {
		this.loadRailEnd = loadRailEnd;
	}

	public String getLoadRailStartGmt() {
		return loadRailStartGmt;
	}

	public void setLoadRailStartGmt(String loadRailStartGmt) {
		this.loadRailStartGmt = loadRailStartGmt;
	}

	public String getLoadRailEndGmt() {
		return loadRailEndGmt;
	}

	public void setLoadRailEndGmt(String loadRailEndGmt) {
		this.loadRailEndGmt = loadRailEndGmt;
	}

	public String getLoadRailBsId() {
		return loadRailBsId;
	}

	public void setLoadRailBsId(String loadRailBsId) {
		this.loadRailBsId = loadRailBsId;
	}

	public Timestamp getUnloadRailStart() {
		return unloadRailStart;
	}

	public void setUnloadRailStart(Timestamp unloadRailStart) {
		this.unloadRailStart = unloadRailStart;
	}

	public Timestamp getUnloadRailEnd() {
		return unloadRailEnd;
	}

	public void setUnloadRailEnd(Timestamp unloadRailEnd) {
		this.unloadRailEnd = unloadRailEnd;
	}

	public String getUnloadRailStartGmt() {
		return unloadRailStartGmt;
	}

	public void setUnloadRailStartGmt(String unloadRailStartGmt) {
		this.unloadRailStartGmt = unloadRailStartGmt;
	}

	public String getUnloadRailEndGmt() {
		return unloadRailEndGmt;
	}

	public void setUnloadRailEndGmt(String unloadRailEndGmt) {
		this.unloadRailEndGmt = unloadRailEndGmt;
	}

	public String getUnloadRailBsId() {
		return unloadRailBsId;
	}

	public void setUnloadRailBsId(String unloadRailBsId) {
		this.unloadRailBsId = unloadRailBsId;
	}

	public Timestamp getRailArrDestStart() {
		return railArrDestStart;
	}

	public void setRailArrDestStart(Timestamp railArrDestStart) {
		this.railArrDestStart = railArrDestStart;
	}

	public Timestamp getRailArrDestEnd() {
		return railArrDestEnd;
	}

	public void setRailArrDestEnd(Timestamp railArrDestEnd) {
		this.railArrDestEnd = railArrDestEnd;
	}

	public String getRailArrDestStartGmt() {
		return railArrDestStartGmt;
	}

	public void setRailArrDestStartGmt(String railArrDestStartGmt) {
		this.railArrDestStartGmt = railArrDestStartGmt;
	}

	public String getRailArrDestEndGmt() {
		return railArrDestEndGmt;
	}

	public void setRailArrDestEndGmt(String railArrDestEndGmt) {
		this.railArrDestEndGmt = railArrDestEndGmt;
	}

	/**
	 * railArrDestBsId is the last of the forty-five BsId strings. After it come the accessors for
	 * the plain reference fields.
	 */
	public String getRailArrDestBsId() {
		return railArrDestBsId;
	}

	public void setRailArrDestBsId(String railArrDestBsId) {
		this.railArrDestBsId = railArrDestBsId;
	}

	/**
	 * ladingItemsId, addressId and externalReference are stored as given, and no lookup or format
	 * check happens on read or write.
	 */
	public String getLadingItemsId() {
		return ladingItemsId;
	}

	public void setLadingItemsId(String ladingItemsId) {
		this.ladingItemsId = ladingItemsId;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getExternalReference() {
		return externalReference;
	}

	public void setExternalReference(String externalReference) {
		this.externalReference = externalReference;
	}

	public String getDockNumber() {
		return dockNumber;
	}

	public void setDockNumber(String dockNumber) {
		this.dockNumber = dockNumber;
	}

	/**
	 * stopTypeId is a String with no fixed set of allowed values, so the setter accepts any value.
	 */
	public String getStopTypeId() {
		return stopTypeId;
	}

	public void setStopTypeId(String stopTypeId) {
		this.stopTypeId = stopTypeId;
	}

	/**
	 * The getter returns the boxed Short, which can be null. Assigning it directly to a primitive,
	 * as in short n = getStopNumber(), throws NullPointerException while the field is unset.
	 * Compare two values with equals: autoboxed Shorts from -128 to 127 are cached, so 100 == 100
	 * holds, but two boxed 200s may not be the same object.
	 */
	public Short getStopNumber() {
		return stopNumber;
	}

	/**
	 * A bare int literal does not compile as the argument, so setStopNumber(3) fails and
	 * setStopNumber((short) 3) is needed. A cast wraps silently: (short) (32767 + 1) stores
	 * -32768.
	 */
	public void setStopNumber(Short stopNumber) {
		this.stopNumber = stopNumber;
	}

	public String getDockId() {
		return dockId;
	}

	/**
	 * dockId is stored separately from dockNumber, and setting one leaves the other as it was.
	 */
	public void setDockId(String dockId) {
		this.dockId = dockId;
	}	
	
	/**
	 * The getter reads through this, which behaves the same as the bare field access used
	 * elsewhere in the class.
	 */
	public String getConfirmNbr() {
		return this.confirmNbr;
	}

	public void setConfirmNbr(String confirmNbr) {
		this.confirmNbr = confirmNbr;
	}

	public String getContactPartyId() {
		return this.contactPartyId;
	}

	/**
	 * This is the last setter in the class. Like all the others, it overwrites the field
	 * unconditionally, and passing null clears it.
	 */
	public void setContactPartyId(String contactPartyId) {
		this.contactPartyId = contactPartyId;
	}
	
}
