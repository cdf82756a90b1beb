/*
 * Holds one CAD incident record: call and dispatch times, location, offense, status and
 * soft-delete fields, plus four sets of child records (address links, narratives, persons,
 * resource links). The constructor marks a new incident as not deleted and stamps its created and
 * last-updated times with the same instant. setIncidentid pushes the id down into any persons,
 * narratives and address links that have none yet. Children can therefore be attached before the
 * id is known and pick it up once it is assigned. The add methods create their set on first use,
 * while the set methods replace a set wholesale.
 */
package com.garvilia.hibernate.cad;

import java.io.Serializable;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class Cadincident implements Serializable 
{
	private static final long serialVersionUID = 1L;
	
	private Integer incidentid;
	private Time arrivaltime;
	private Date calldate;
	private String callercontactnumber;
	private Time calltime;
	/**
	 * A primitive, so it reads 0 until set and can never be null.
	 */
	private short callweekday;
	private String cityTownship;
	private Time cleartime;
	private String closestintersection;
	private String county;
	private Timestamp createddate;
	private Date deleteddate;
	private String deletedflag;
	private String description;
	/**
	 * A primitive like officerid, so an unset value reads 0 rather than null.
	 */
	private int dispatcherid;
	private Time dispatchtime;
	private String incidentnumber;
	private String incidenttype;
	private Timestamp lastupdated;
	private String offensecode;
	private String offensedesc;
	private int officerid;
	private String ori;
	private Time reporttime;
	private String rmsincidentnumber;
	private String statuscode;
	private Date statusdate;
	private String timsstatus;
	private String towingcompany;
	private String towingremark;
	private String unitid;
	private String callsource;
	
	//one to many 
	private Set<Cadincidentaddresslink> cadincidentaddresslinks;
	// one to many
	private Set<Cadincidentnarrative> cadincidentnarratives;
	//one to many
	private Set<Cadincidentperson> cadincidentpersons = null;
	//one to many
	
	private Set<CadIncidentResourceLink> cadIncidentResourceLinks;

	public Cadincident() 
	{
		// All four child sets start null, so their getters can return null until an add or set
		// call fills them.
		cadincidentaddresslinks = null;
		deleteddate = null;
		// "N" together with a null deleteddate is the not-deleted state of a new incident.
		deletedflag = "N";		
		// Taking the time once makes createddate and lastupdated equal at construction.
		lastupdated = new Timestamp (System.currentTimeMillis());
		// Both fields refer to the same Timestamp object, so changing it in place through setTime
		// would alter both until either setter replaces one.
		createddate = lastupdated;
		// A null id means not yet assigned; a later setIncidentid call also fills the children.
		this.incidentid = null;
	}

	public Integer getIncidentid() {
		return this.incidentid;
	}
	
	public void setIncidentid(Integer incidentid) 
	{
		// The incident's own id is stored first, then copied to its children.
		this.incidentid = incidentid;
		// Only children whose id is still null are filled, and any child that already has an id
		// keeps it. Example: given id 42 with persons holding ids null and 7, they end up as 42
		// and 7.
		if ( this.cadincidentpersons != null ) {
			for ( Cadincidentperson p : this.cadincidentpersons ) {
				if ( null == p.getIncidentid() ) {
					p.setIncidentid(incidentid);
				}
			}
		}		
		// Narratives follow the same rule: a null id is filled and an existing one is kept.
		if ( this.cadincidentnarratives != null ) { 
			for ( Cadincidentnarrative n : this.cadincidentnarratives ) {
				if ( null == n.getIncidentid() ) {
					n.setIncidentid(incidentid);
				}
			}			
		}
		// Address links follow the same rule; the resource link set is not visited here.
		if ( this.cadincidentaddresslinks != null )	{
			for ( Cadincidentaddresslink a : this.cadincidentaddresslinks ) {
				if ( null == a.getIncidentid() ) {
					a.setIncidentid(incidentid);
				}
			}			
		}		
	}

	public Time getArrivaltime() {
		return this.arrivaltime;
	}

	public void setArrivaltime(Time arrivaltime) {
		this.arrivaltime = arrivaltime;
	}

	public Date getCalldate() {
		return this.calldate;
	}

	public void setCalldate(Date calldate) {
		this.calldate = calldate;
	}

	public String getCallercontactnumber() {
		return this.callercontactnumber;
	}

	public void setCallercontactnumber(String callercontactnumber) {
		this.callercontactnumber = callercontactnumber;
	}

	public Time getCalltime() {
		return this.calltime;
	}

	public void setCalltime(Time calltime) {
		this.calltime = calltime;
	}

	public short getCallweekday() {
		return this.callweekday;
	}

	public void setCallweekday(short callweekday) {
		this.callweekday = callweekday;
	}

	public String getCityTownship() {
		return this.cityTownship;
	}

	public void setCityTownship(String cityTownship) {
		this.cityTownship = cityTownship;
	}

	public Time getCleartime() {
		return this.cleartime;
	}

	public void setCleartime(Time cleartime) {
		this.cleartime = cleartime;
	}

	public String getClosestintersection() {
		return this.closestintersection;
	}

	public void setClosestintersection(String closestintersection) {
		this.closestintersection = closestintersection;
	}

	public String getCounty() {
		return this.county;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public Timestamp getCreateddate() {
		return this.createddate;
	}

	public void setCreateddate(Timestamp createddate) {
		this.createddate = createddate;
	}

	public Date getDeleteddate() {
		return this.deleteddate;
	}

	public void setDeleteddate(Date deleteddate) {
		this.deleteddate = deleteddate;
	}

	public String getDeletedflag() {
		return this.deletedflag;
	}

	public void setDeletedflag(String deletedflag) {
		this.deletedflag = deletedflag;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getDispatcherid() {
		return this.dispatcherid;
	}

	public void setDispatcherid(int dispatcherid) {
		this.dispatcherid = dispatcherid;
	}

	public Time getDispatchtime() {
		return this.dispatchtime;
	}

	public void setDispatchtime(Time dispatchtime) {
		this.dispatchtime = dispatchtime;
	}

	public String getIncidentnumber() {
		return this.incidentnumber;
	}

	public void setIncidentnumber(String incidentnumber) {
		this.incidentnumber = incidentnumber;
	}

	public String getIncidenttype() {
		return this.incidenttype;
	}

	public void setIncidenttype(String incidenttype) {
		this.incidenttype = incidenttype;
	}

	public Timestamp getLastupdated() {
		return this.lastupdated;
	}

	public void setLastupdated(Timestamp lastupdated) {
		this.lastupdated = lastupdated;
	}

	public String getOffensecode() {
		return this.offensecode;
	}

	public void setOffensecode(String offensecode) {
		this.offensecode = offensecode;
	}

	public String getOffensedesc() {
		return this.offensedesc;
	}

	public void setOffensedesc(String offensedesc) {
		this.offensedesc = offensedesc;
	}

	public int getOfficerid() {
		return this.officerid;
	}

	public void setOfficerid(int officerid) {
		this.officerid = officerid;
	}

	public String getOri() {
		return this.ori;
	}

	public void setOri(String ori) {
		this.ori = ori;
	}

	public Time getReporttime() {
		return this.reporttime;
	}

	public void setReporttime(Time reporttime) {
		this.reporttime = reporttime;
	}

	public String getRmsincidentnumber() {
		return this.rmsincidentnumber;
	}

	public void setRmsincidentnumber(String rmsincidentnumber) {
		this.rmsincidentnumber = rmsincidentnumber;
	}

	public String getStatuscode() {
		return this.statuscode;
	}

	public void setStatuscode(String statuscode) {
		this.statuscode = statuscode;
	}

	public Date getStatusdate() {
		return this.statusdate;
	}

	public void setStatusdate(Date statusdate) {
		this.statusdate = statusdate;
	}

	public String getTimsstatus() {
		return this.timsstatus;
	}

	public void setTimsstatus(String timsstatus) {
		this.timsstatus = timsstatus;
	}

	public String getTowingcompany() {
		return this.towingcompany;
	}

	public void setTowingcompany(String towingcompany) {
		this.towingcompany = towingcompany;
	}

	public String getTowingremark() {
		return this.towingremark;
	}

	public void setTowingremark(String towingremark) {
		this.towingremark = towingremark;
	}

	public String getUnitid() {
		return this.unitid;
	}

	public void setUnitid(String unitid) {
		this.unitid = unitid;
	}
	
	/**
	 * Returns the live set, or null if none was ever set.
	 */
	public Set<Cadincidentaddresslink> getCadincidentaddresslinks() {
		return this.cadincidentaddresslinks;
	}
	
	/**
	 * Replacing a set does not copy incidentid into its members; they keep whatever ids they
	 * carry.
	 */
	public void setCadincidentaddresslinks(Set<Cadincidentaddresslink> cadincidentaddresslinks) 	{
		this.cadincidentaddresslinks = cadincidentaddresslinks;
	}
	
	public Set<Cadincidentnarrative> getCadincidentnarratives() {
		return this.cadincidentnarratives;
	}
	
	public void addCadincidentnarrative(Cadincidentnarrative cadincidentnarrative)
	{
		// Creates the set on first use; being a HashSet, an element equal to one already held is
		// not added again.
		if (cadincidentnarratives == null)
			cadincidentnarratives = new HashSet<Cadincidentnarrative>();
		cadincidentnarratives.add(cadincidentnarrative);
	}
	
	/**
	 * Like the other setters, this drops the previous set, including anything added through
	 * addCadincidentnarrative.
	 */
	public void setCadincidentnarratives(Set<Cadincidentnarrative> cadincidentnarratives) 
	{
		this.cadincidentnarratives = cadincidentnarratives;
	}
	
	public Set<Cadincidentperson> getCadincidentpersons() 
	{
		return this.cadincidentpersons;
	}

	/**
	 * Same lazy creation as the narrative set, so the first person added allocates the set.
	 */
	public void addCadincidentperson(Cadincidentperson person) {
		if (cadincidentpersons == null)
			cadincidentpersons = new HashSet<Cadincidentperson>();
		cadincidentpersons.add(person);
	}
	
	public void setCadincidentpersons(Set<Cadincidentperson> cadincidentpersons) 
	{
		this.cadincidentpersons = cadincidentpersons;
	}

	public Set<CadIncidentResourceLink> getCadIncidentResourceLinks() {
		return cadIncidentResourceLinks;
	}

	/**
	 * Resource links are created lazily too, but setIncidentid never assigns them an id.
	 */
	public void addCadIncidentResourceLink(CadIncidentResourceLink cadIncidentResourceLink) {
		if (cadIncidentResourceLinks == null)
			cadIncidentResourceLinks = new HashSet<CadIncidentResourceLink>();
		cadIncidentResourceLinks.add(cadIncidentResourceLink);
	}
	
	public void setCadIncidentResourceLinks(Set<CadIncidentResourceLink> cadIncidentResourceLinks) {
		this.cadIncidentResourceLinks = cadIncidentResourceLinks;
	}

	public String getCallsource() {
		return callsource;
	}

	public void setCallsource(String callsource) {
		this.callsource = callsource;
	}

}
