package com.garvilia.cad.client;

/**
 * Checked; carries only a message, never a wrapped cause.
 */
public class CadIncidentException extends Exception {
	
	
	/**
	 * Main exception for Cad Client Library.
	 * @param msg
	 */
	public CadIncidentException(String msg){
		super(msg);
	}
	
}
