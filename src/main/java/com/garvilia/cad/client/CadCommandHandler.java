/*
 * Resolves the address of the incident service from core config the first time a command is sent,
 * then posts each request through FipsUtil and returns whatever comes back. The URL sits in a
 * static field that every instance shares. The lookup writes that field and also passes it to
 * CadIncidentClient.setServiceURL, which calls setService on the client's own handler. A
 * FipsException is turned into a failed CadIncidentResponse, so callers always get an object back
 * instead of an exception.
 */
package com.garvilia.cad.client;

import com.garvilia.appconfig.CoreAppConfig;
import com.garvilia.appconfig.CoreServiceConfig;
import com.garvilia.appconfig.client.ConfigClient;
import com.garvilia.fipsnss.FipsException;
import com.garvilia.fipsnss.FipsUtil;

import org.apache.log4j.Logger;

public class CadCommandHandler {
	private static Logger log = Logger.getLogger(CadCommandHandler.class.getName());
	/**
	 * Static, so whichever instance sets the URL sets it for all of them; it stays null until
	 * setService or the first lookup assigns it.
	 */
	static String service = null;
	/**
	 * Name of the app config section to look up; CadIncidentClient also reads it to check the
	 * enabled flag.
	 */
	final static String serviceName = "CadIncidentServer";

	/**
	 * A failed lookup is only logged, and the post still runs with the current service value.
	 */
	Object processCommand(CadIncidentRequest control) {
		Object o = null;

		try {
			// Call this to set the service to be used
			if (service == null)
				getMyServiceUrl(serviceName);
		} catch (Exception e) {
			log.error("Could not get config for service: " + serviceName);
		}
		log.info("CadCommandHandler - service definition " + service);
		try {
			o = FipsUtil.doFipsPost(service, control);
		} catch (FipsException fe) {
			// The payload is null, so CadIncidentClient.serviceInteraction sees isSuccess false
			// and throws CadIncidentException carrying this text.
			o = new CadIncidentResponse(false, "Web Server responded with error code: " + fe.getMessage(), null);
		}
		return o;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		// Writes the shared static field, not an instance field.
		CadCommandHandler.service = service;
	}

	// This looks through the list of core service config objects and finds the one
	// with the specific name.
	private void getMyServiceUrl(String myServiceName) throws Exception {
		ConfigClient.getCoreServiceConfig();
		log.info("Looking for service " + myServiceName + " with key " + ConfigClient.getConfigKey());
		CoreServiceConfig coreConfig = ConfigClient.getCoreServiceConfig(ConfigClient.getConfigKey());
		if (coreConfig == null) {
			String msg = "!!!! Could not find a CoreServiceConfig with key " + ConfigClient.getConfigKey();
			log.error(msg);
			throw new Exception(msg);
		}

		CoreAppConfig appConfig = coreConfig.getAppConfig(myServiceName);
		if (appConfig == null) {
			String msg = "!!!!! Could not find a CoreAppConfig section with name: " + myServiceName
					+ "\n Check the coreconfig.xml for that name !!!!!";
			log.error(msg);
			throw new Exception(msg);
		}

		String url = appConfig.getServiceURL();
		log.info("Found service " + myServiceName + " url of " + url);
		// Builds https, then the config host, a colon, the port, and the serviceURL appended with
		// no separator, so that path needs its own leading slash.
		service = "https://" + ConfigClient.getConfigHost() + ":" + ConfigClient.getConfigPort() + url;
		log.info("Found service " + myServiceName + " full url is: " + service);
		// The client stores the URL and calls setService again, which writes the same static
		// value.
		CadIncidentClient.setServiceURL(service);
	}
}
