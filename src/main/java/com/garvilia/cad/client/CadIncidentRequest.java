/*
 * A serializable command envelope. The client puts one of the CadIncidentCommands names in
 * requestType and that command's argument in requestData.
 */
package com.garvilia.cad.client;

import java.io.Serializable;

/**
 * One command for CadIncidentServer: its CadIncidentCommands name and its argument.
 */
public class CadIncidentRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	private String requestType;
	/**
	 * CadIncidentServer.serve casts this to the type the command expects, so a mismatch fails the
	 * request.
	 */
	private Object requestData;

	public String getRequestType() {
		return requestType;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public Object getRequestData() {
		return requestData;
	}

	public void setRequestData(Object requestData) {
		this.requestData = requestData;
	}
}
