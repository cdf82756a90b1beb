/*
 * Request type names that CadIncidentClient puts into each CadIncidentRequest. Each value equals
 * its field name, and the fields are public static but not final.
 */
package com.garvilia.cad.client;

public class CadIncidentCommands {
	public static String GET_CADTYPE_MAPPINGS = "GET_CADTYPE_MAPPINGS";
	public static String GET_OFFENSE_CODE_FOR_CAD_TYPE = "GET_OFFENSE_CODE_FOR_CAD_TYPE";
	public static String GET_OBJECT_FOR_CAD_TYPE = "GET_OBJECT_FOR_CAD_TYPE";
	public static String ADD_CADTYPE_MAPPING = "ADD_CADTYPE_MAPPING";
	public static String DELETE_CADTYPE_MAPPING = "DELETE_CADTYPE_MAPPING";
	public static String UPDATE_CADTYPE_MAPPING = "UPDATE_CADTYPE_MAPPING";
}
