/*
 * The immutable envelope that CadIncidentServer writes back for every request. On success it
 * carries the command's return value, which is null for the add, delete and update commands; on
 * failure it carries the exception message.
 */
package com.garvilia.cad.client;

import java.io.Serializable;

/**
 * CadIncidentServer's answer: the command's result on success, else the reason it failed.
 */
public class CadIncidentResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	private boolean success;
	private String failReason;
	private Object response;

	public CadIncidentResponse(boolean success, String failReason, Object response) {
		this.success = success;
		this.failReason = failReason;
		this.response = response;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getFailReason() {
		return failReason;
	}

	public Object getResponse() {
		return response;
	}
}
