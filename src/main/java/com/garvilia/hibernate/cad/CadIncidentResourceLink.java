/*
 * Data holder for one row linking an incident to a resource, with dispatch, arrival and clear
 * times and an import flag. CADIncidentAPI fills incidentID and resourceID when saving, attaches
 * the loaded CadResource when reading, and filters these rows by deleted flag, import flag and
 * clear time.
 */
package com.garvilia.hibernate.cad;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

public class CadIncidentResourceLink 
{
	Integer incidentID;
	Integer resourceID;
	String primaryFlag;
	String statusCode;
	Date statusDate;
	Time statusTime;
	Integer officer1ID;
	Integer officer2ID;
	String comments;
	Timestamp createdDate;
	Timestamp lastUpdated;
	Integer id;
	/**
	 * Starts as N, which passes the deleted filter (null or not Y) used by the queries.
	 */
	String deletedFlag = "N";
	Date deletedDate = null;
	java.sql.Timestamp dispatchTime;
	java.sql.Timestamp arrivalTime;
	/**
	 * Import queries that require clearing treat a null value or the time 00:00:00 as not cleared.
	 */
	java.sql.Timestamp clearTime;
	
	/**
	 * Null or empty means the link has not yet been imported; the import query selects only those.
	 */
	String odImportFlag;

	/**
	 * Not a column value; populateResources sets it from resourceID, and
	 * addCadIncidentResourceLinks reads it to find or save the resource before setting resourceID.
	 */
	CadResource cadResource;

	/**
	 * Both timestamps start as one shared Timestamp instance set to the construction time.
	 */
	public CadIncidentResourceLink() 
	{
		resourceID = null;
		lastUpdated = new Timestamp(System.currentTimeMillis());
		//by default set createDate
		createdDate = lastUpdated;
	}

	public Timestamp getArrivalTime() {
		return arrivalTime;
	}
	public void setArrivalTime(Timestamp arrivalTime) {
		this.arrivalTime = arrivalTime;
	}
	public Timestamp getClearTime() {
		return clearTime;
	}
	public void setClearTime(Timestamp clearTime) {
		this.clearTime = clearTime;
	}
	public String getComments() {
		return comments;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public Timestamp getCreatedDate() {
		return createdDate;
	}
	public void setCreatedDate(Timestamp createdDate) {
		this.createdDate = createdDate;
	}

	public Date getDeletedDate() {
		return deletedDate;
	}

	public void setDeletedDate(Date deletedDate) {
		this.deletedDate = deletedDate;
	}

	public String getDeletedFlag() {
		return deletedFlag;
	}
	public void setDeletedFlag(String deletedFlag) {
		this.deletedFlag = deletedFlag;
	}
	public Timestamp getDispatchTime() {
		return dispatchTime;
	}
	public void setDispatchTime(Timestamp dispatchTime) {
		this.dispatchTime = dispatchTime;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getIncidentID() {
		return incidentID;
	}
	public void setIncidentID(Integer incidentID) {
		this.incidentID = incidentID;
	}
	public Timestamp getLastUpdated() {
		return lastUpdated;
	}
	public void setLastUpdated(Timestamp lastUpdated) {
		this.lastUpdated = lastUpdated;
	}
	public Integer getOfficer1ID() {
		return officer1ID;
	}
	public void setOfficer1ID(Integer officer1id) {
		officer1ID = officer1id;
	}
	public Integer getOfficer2ID() {
		return officer2ID;
	}
	public void setOfficer2ID(Integer officer2id) {
		officer2ID = officer2id;
	}
	public String getPrimaryFlag() {
		return primaryFlag;
	}
	public void setPrimaryFlag(String primaryFlag) {
		this.primaryFlag = primaryFlag;
	}
	public Integer getResourceID() {
		return resourceID;
	}
	public void setResourceID(Integer resourceID) {
		this.resourceID = resourceID;
	}
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public Date getStatusDate() {
		return statusDate;
	}
	public void setStatusDate(Date statusDate) {
		this.statusDate = statusDate;
	}
	public Time getStatusTime() {
		return statusTime;
	}
	public void setStatusTime(Time statusTime) {
		this.statusTime = statusTime;
	}

	public CadResource getCadResource() {
		return cadResource;
	}

	public void setCadResource(CadResource cadResource) {
		this.cadResource = cadResource;
	}

	public String getOdImportFlag() {
		return odImportFlag;
	}

	public void setOdImportFlag(String odImportFlag) {
		this.odImportFlag = odImportFlag;
	}

    @Override
    public String toString()
    {
        // Fields are concatenated with no separator, e.g.
        // CadIncidentResourceLink{incidentID=5resourceID=7officer1ID=nullofficer2ID=nullid=12}.
        return "CadIncidentResourceLink{"
                + "incidentID="
                + incidentID
                + "resourceID="
                + resourceID
                + "officer1ID="
                + officer1ID
                + "officer2ID="
                + officer2ID
                + "id="
                + id
                +'}';
    }

}
