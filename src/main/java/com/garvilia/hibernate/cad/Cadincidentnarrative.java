/*
 * Holds one narrative text linked to a CAD incident through incidentid, together with its own id,
 * a creation time and soft-delete fields. A new narrative starts with flag "N" and no deleted
 * date.
 */
package com.garvilia.hibernate.cad;

import java.io.Serializable;
import java.sql.Time;
import java.util.Date;

public class Cadincidentnarrative implements Serializable 
{
	private static final long serialVersionUID = 1L;
	private Integer id = null;
	private String cadnarrative;
	private Date deleteddate;
	/**
	 * "N" with a null deleteddate is the not-deleted starting state.
	 */
	private String deletedflag = "N";
	/**
	 * Stays null until set here or filled by the owning Cadincident's setIncidentid when that
	 * incident receives its id.
	 */
	private Integer incidentid;
	private Time createdTime;

	public Cadincidentnarrative() {
		deleteddate = null;
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCadnarrative() {
		return this.cadnarrative;
	}

	public void setCadnarrative(String cadnarrative) {
		this.cadnarrative = cadnarrative;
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

	public Integer getIncidentid() {
		return this.incidentid;
	}

	public void setIncidentid(Integer incidentid) {
		this.incidentid = incidentid;
	}

	public Time getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(Time createdTime) {
		this.createdTime = createdTime;
	}
	

}
