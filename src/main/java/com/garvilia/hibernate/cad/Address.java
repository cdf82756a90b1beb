/*
 * Serializable bean holding one address record: street parts, city, state, postal and country
 * codes, geocoded coordinates with a score, audit timestamps and a deletion marker. Each getter
 * returns its field directly and each setter stores its argument unchanged, with no validation or
 * copying. Timestamp and Date objects are therefore shared with the caller, and changes made
 * through either reference show up in both. The fields are declared after all the accessors.
 */
package com.garvilia.hibernate.cad;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Only Serializable is added, so equals and hashCode keep Object's identity behaviour, and two
 * records with equal fields are still unequal.
 */
public class Address implements Serializable {
	/**
	 * Fixed at 1 so serialized instances stay readable across rebuilds as long as any field
	 * changes remain compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * A primitive int, so an unset number reads as 0 and cannot be null, unlike the String
	 * streetnumber.
	 */
	public int getAddressnumber() {
		return addressnumber;
	}

	public void setAddressnumber(int addressnumber) {
		this.addressnumber = addressnumber;
	}

	public String getApartment() {
		return apartment;
	}

	public void setApartment(String apartment) {
		this.apartment = apartment;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCommonname() {
		return commonname;
	}

	public void setCommonname(String commonname) {
		this.commonname = commonname;
	}

	public String getCommonnamemeta() {
		return commonnamemeta;
	}

	public void setCommonnamemeta(String commonnamemeta) {
		this.commonnamemeta = commonnamemeta;
	}

	public String getCommonnamemetaalt() {
		return commonnamemetaalt;
	}

	public void setCommonnamemetaalt(String commonnamemetaalt) {
		this.commonnamemetaalt = commonnamemetaalt;
	}

	public String getCountrycode() {
		return countrycode;
	}

	public void setCountrycode(String countrycode) {
		this.countrycode = countrycode;
	}

	public Timestamp getCreateddate() {
		return createddate;
	}

	public void setCreateddate(Timestamp createddate) {
		this.createddate = createddate;
	}

	/**
	 * Typed as java.util.Date, unlike the Timestamp fields createddate and lastupdated. A
	 * Timestamp can still be passed here because it extends Date.
	 */
	public Date getDeleteddate() {
		return deleteddate;
	}

	public void setDeleteddate(Date deleteddate) {
		this.deleteddate = deleteddate;
	}

	/**
	 * Deletion is recorded as a String rather than a boolean, and nothing here checks which values
	 * it holds.
	 */
	public String getDeletedflag() {
		return deletedflag;
	}

	public void setDeletedflag(String deletedflag) {
		this.deletedflag = deletedflag;
	}

	/**
	 * BigDecimal keeps coordinate digits exactly as stored, and null means not set. The int
	 * geoscore reads 0 when unset instead.
	 */
	public BigDecimal getGeolatitude() {
		return geolatitude;
	}

	public void setGeolatitude(BigDecimal geolatitude) {
		this.geolatitude = geolatitude;
	}

	public BigDecimal getGeolongitude() {
		return geolongitude;
	}

	public void setGeolongitude(BigDecimal geolongitude) {
		this.geolongitude = geolongitude;
	}

	public int getGeoscore() {
		return geoscore;
	}

	public void setGeoscore(int geoscore) {
		this.geoscore = geoscore;
	}

	/**
	 * A second coordinate pair held apart from latitude and longitude; no code here keeps the two
	 * pairs consistent.
	 */
	public BigDecimal getGeox() {
		return geox;
	}

	public void setGeox(BigDecimal geox) {
		this.geox = geox;
	}

	public BigDecimal getGeoy() {
		return geoy;
	}

	public void setGeoy(BigDecimal geoy) {
		this.geoy = geoy;
	}

	public Timestamp getLastupdated() {
		return lastupdated;
	}

	public void setLastupdated(Timestamp lastupdated) {
		this.lastupdated = lastupdated;
	}

	public String getNeighborhoodcode() {
		return neighborhoodcode;
	}

	public void setNeighborhoodcode(String neighborhoodcode) {
		this.neighborhoodcode = neighborhoodcode;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getOri() {
		return ori;
	}

	public void setOri(String ori) {
		this.ori = ori;
	}

	/**
	 * Primitive int, so a record with no owner assigned reports 0.
	 */
	public int getOwnerid() {
		return ownerid;
	}

	public void setOwnerid(int ownerid) {
		this.ownerid = ownerid;
	}

	public String getPostalcode() {
		return postalcode;
	}

	public void setPostalcode(String postalcode) {
		this.postalcode = postalcode;
	}

	public String getSectioncode() {
		return sectioncode;
	}

	public void setSectioncode(String sectioncode) {
		this.sectioncode = sectioncode;
	}

	public String getStatecode() {
		return statecode;
	}

	public void setStatecode(String statecode) {
		this.statecode = statecode;
	}

	public String getStreetdirection() {
		return streetdirection;
	}

	public void setStreetdirection(String streetdirection) {
		this.streetdirection = streetdirection;
	}

	public String getStreetname() {
		return streetname;
	}

	public void setStreetname(String streetname) {
		this.streetname = streetname;
	}

	public String getStreetnumber() {
		return streetnumber;
	}

	public void setStreetnumber(String streetnumber) {
		this.streetnumber = streetnumber;
	}

	public String getStreetprefix() {
		return streetprefix;
	}

	public void setStreetprefix(String streetprefix) {
		this.streetprefix = streetprefix;
	}

	public String getStreettype() {
		return streettype;
	}

	public void setStreettype(String streettype) {
		this.streettype = streettype;
	}

	public String getTypecode() {
		return typecode;
	}

	public void setTypecode(String typecode) {
		this.typecode = typecode;
	}

	/**
	 * The int fields default to 0 and the object fields default to null on a new instance.
	 */
	private int addressnumber;
	private String apartment;
	private String city;
	private String commonname;
	private String commonnamemeta;
	private String commonnamemetaalt;
	private String countrycode;
	private Timestamp createddate;
	private Date deleteddate;
	private String deletedflag;
	private BigDecimal geolatitude;
	private BigDecimal geolongitude;
	private int geoscore;
	private BigDecimal geox;
	private BigDecimal geoy;
	private Timestamp lastupdated;
	private String neighborhoodcode;
	private String notes;
	private String ori;
	private int ownerid;
	private String postalcode;
	private String sectioncode;
	private String statecode;
	private String streetdirection;
	private String streetname;
	private String streetnumber;
	private String streetprefix;
	private String streettype;
	private String typecode;

}
