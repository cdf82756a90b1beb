/*
 * Data holder for a CAD resource identified by its resource number. CADIncidentAPI looks resources
 * up by number or id, counting only rows that are not flagged deleted and whose active flag is
 * null or Y, and saves a resource whose number has no such match.
 */
package com.garvilia.hibernate.cad;

import java.sql.Date;

public class CadResource 
{
	String ori;
	/**
	 * The key addCadResource uses to decide whether to save a new row or reuse an existing one.
	 */
	String resourceNumber;
	String description;
	String agency;
	String availableForCallsFlag;
	String showOnStatusFlag;
	String statusCode;
	String district;
	Integer officer1ID;
	Integer officer2ID;
	/**
	 * Must be null or Y for getCadResource to find this row; any other value makes the API treat
	 * it as absent.
	 */
	String activeFlag;
	/**
	 * Null until saved; the link-saving code reads it from the stored or saved copy.
	 */
	Integer id;
	/**
	 * Starts as N, so a new resource passes the not-deleted filter.
	 */
	String deletedFlag = "N";
	Date deletedDate = null;

	/**
	 * Defaults make a new resource active and not deleted, with both flags at N, so it is found by
	 * lookups once it is saved.
	 */
	public CadResource() {
		ori = null;
		resourceNumber = null;
		description = null;
		agency = null;
		availableForCallsFlag = "N";
		showOnStatusFlag = "N";
		statusCode = "6";
		district = null;
		officer1ID = null;
		officer2ID = null;
		activeFlag = "Y";
		id = null;
	}
  
    @Override
    public String toString()
    {
        // Prints number, status and id with no separators, e.g.
        // CadResource{resourceNumber=12statusCode=6id=3}.
        return "CadResource{"
                + "resourceNumber="
                + resourceNumber
                + "statusCode="
                + statusCode
                + "id="
                + id
                +'}';
    }

	public String getActiveFlag() {
		return activeFlag;
	}
	public void setActiveFlag(String activeFlag) {
		this.activeFlag = activeFlag;
	}
	public String getAgency() {
		return agency;
	}
	public void setAgency(String agency) {
		this.agency = agency;
	}
	public String getAvailableForCallsFlag() {
		return availableForCallsFlag;
	}
	public void setAvailableForCallsFlag(String availableForCallsFlag) {
		this.availableForCallsFlag = availableForCallsFlag;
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

	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getDistrict() {
		return district;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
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
	public String getOri() {
		return ori;
	}
	public void setOri(String ori) {
		this.ori = ori;
	}
	public String getResourceNumber() {
		return resourceNumber;
	}
	public void setResourceNumber(String resourceNumber) {
		this.resourceNumber = resourceNumber;
	}
	public String getShowOnStatusFlag() {
		return showOnStatusFlag;
	}
	public void setShowOnStatusFlag(String showOnStatusFlag) {
		this.showOnStatusFlag = showOnStatusFlag;
	}
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	
}
