package com.garvilia.hibernate.cad;

import java.io.Serializable;

/**
 * One of a Cadincident's children; Cadincident.setIncidentid fills incidentid while it is null.
 */
public class Cadincidentaddresslink implements Serializable 
{
	private static final long serialVersionUID = 1L;
	private Integer id = null;
	private Integer incidentid;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getIncidentid() {
		return this.incidentid;
	}

	public void setIncidentid(Integer incidentid) {
		this.incidentid = incidentid;
	}
}
