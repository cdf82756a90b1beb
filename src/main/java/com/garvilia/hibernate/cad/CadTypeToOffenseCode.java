/*
 * Holds one pairing of a CAD type with an offense code, plus an optional incident status code and
 * ori, as a serializable bean. The constructors chain, so each wider one fills only its own fields
 * on top of the narrower one. Instances order by cadType alone, so two entries with the same
 * cadType but different offense codes compare as 0.
 */
package com.garvilia.hibernate.cad;

import java.io.Serializable;
import java.sql.Timestamp;

public class CadTypeToOffenseCode implements Serializable, Comparable<CadTypeToOffenseCode>
{
	
	private Integer id = null;
	private String cadType = null;
	private String offenseCode = null;
	/**
	 * Stamped with the clock when the object is built; setCreatedDate replaces it.
	 */
	private Timestamp createdDate = new Timestamp(System.currentTimeMillis());
	private String incidentStatusCode=null;
	private String ori;
	
	public String toString()	
	{	
		// createdDate is left out of the text, while ori and incidentStatusCode are included even
		// when null.
		return "CadTypeToOffenseCode{id="+id+", cadType="+cadType+", offenseCode="+offenseCode+", incidentStatusCode="+incidentStatusCode+", ori="+ori+'}';	
	}
	
	public CadTypeToOffenseCode() {
	}
	
	public CadTypeToOffenseCode(String cadType, String offenseCode)
	{
		this();
		this.cadType = cadType;
		this.offenseCode = offenseCode;
	}
	
	public CadTypeToOffenseCode(String cadType, String offenseCode, String incidentStatusCode)
	{
		// Delegates so cadType and offenseCode are set by the two-argument constructor before the
		// status code is added.
		this(cadType, offenseCode);
		this.incidentStatusCode = incidentStatusCode;
	}

	public String getIncidentStatusCode() {
		return incidentStatusCode;
	}
	
	public void setIncidentStatusCode(String incidentStatusCode) {
		this.incidentStatusCode = incidentStatusCode;
	}
	
	public String getCadType() {
		return cadType;
	}

	public void setCadType(String cadType) {
		this.cadType = cadType;
	}

	public Timestamp getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Timestamp createdDate) {
		this.createdDate = createdDate;
	}

	public String getOffenseCode() {
		return offenseCode;
	}

	public void setOffenseCode(String offenseCode) {
		this.offenseCode = offenseCode;
	}

	public Integer getId() {
		return id;
	}
	
	public void setId(Integer id) {
		this.id = id;
	}

	public String getOri() {
		return ori;
	}

	public void setOri(String ori) {
		this.ori = ori;
	}		
	
	/**
	 * Orders by cadType alone, a null cadType first. If o is null, the exception is caught and
	 * 0 returned.
	 */
	public int compareTo(CadTypeToOffenseCode o) {
		try {
			return java.util.Comparator.nullsFirst(java.util.Comparator.<String>naturalOrder()).compare(cadType, o.getCadType());
		} catch (Exception e) {
		} 
		
		return 0;
	}
}
