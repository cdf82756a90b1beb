package com.garvilia.cad.client;

import com.garvilia.appconfig.client.ConfigClient;
import com.garvilia.hibernate.cad.CadTypeToOffenseCode;

import java.util.List;

public class CadIncidentClient {
	private static String service = null;
	/**
	 * Static default; setCommandHandler swaps it for every later call.
	 */
	private static CadCommandHandler cmdHandler = new CadCommandHandler();

	// CAD Type To offense mappings
	public static List<CadTypeToOffenseCode> getCadTypeMappings() throws CadIncidentException {
		// Raw cast, so element types are not checked here and a wrong element fails only when
		// read.
		return (List) serviceInteraction(CadIncidentCommands.GET_CADTYPE_MAPPINGS, null);
	}
	
	public static String getOffenseCodeForCadType(String cadType) throws CadIncidentException {
		return (String) serviceInteraction(CadIncidentCommands.GET_OFFENSE_CODE_FOR_CAD_TYPE, cadType);
	}

	public static void addCadTypeMapping(CadTypeToOffenseCode map) throws CadIncidentException {
		serviceInteraction(CadIncidentCommands.ADD_CADTYPE_MAPPING, map);
	}

	public static void deleteCadTypeMapping(CadTypeToOffenseCode map) throws CadIncidentException {
		serviceInteraction(CadIncidentCommands.DELETE_CADTYPE_MAPPING, map);
	}
	
	public static void updateCadTypeMapping(CadTypeToOffenseCode map) throws CadIncidentException {
		serviceInteraction(CadIncidentCommands.UPDATE_CADTYPE_MAPPING, map);		
	}
	
	public static CadTypeToOffenseCode getObjectForCadType(String type) throws CadIncidentException {
		return (CadTypeToOffenseCode) serviceInteraction(CadIncidentCommands.GET_OBJECT_FOR_CAD_TYPE, type);
	}

	// This sets the service URL. You can either call this directly. Or it will
	// get set by the command handler once it looks up the service config.
	public static void setServiceURL(String serviceurl) {
		service = serviceurl;
		cmdHandler.setService(serviceurl);
	}

	// This you can replace a command handler before loading it.
	public static void setCommandHandler(CadCommandHandler handler) {
		cmdHandler = handler;
	}

	// Sends the command to the service and unwraps the response.
	private static Object serviceInteraction(String command, Object data) throws CadIncidentException {
		CadIncidentRequest request = new CadIncidentRequest();
		request.setRequestType(command);
		request.setRequestData(data);

		Object rc = cmdHandler.processCommand(request);

		// Process response
		if (rc instanceof CadIncidentResponse) {
			CadIncidentResponse resp = (CadIncidentResponse) rc;
			if (resp.isSuccess()) {
				return resp.getResponse();
			} else
				throw new CadIncidentException("Service failed. " + resp.getFailReason());
		}
		throw new CadIncidentException("Service return object is not CadIncidentResponse?");
	}
	/**
	 * Returns if the CADINCIDENT app id enabled or not.
	 * @return true if enabled otherwise false. If there was an error it
	 * will return false.
	 */
	
	public static boolean getCADIncidentServerEnabled(){
		try{
			// A null flag, or any exception during the lookup, reports disabled instead of failing.
			Object o = ConfigClient.getCoreAppConfig(CadCommandHandler.serviceName).isEnabled();
			if(o == null) return false;
			return (Boolean)o;
		}catch(Exception e){
			return false;
		}
		
		
	}

}
