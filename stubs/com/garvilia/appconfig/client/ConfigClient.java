/*
 * Stand-in for the maker's appconfig client, which can't be had: reads the core service
 * configuration, at each call, from the coreconfig.xml file that the system property
 * coreconfig.file names.
 */
package com.garvilia.appconfig.client;

import com.garvilia.appconfig.CoreAppConfig;
import com.garvilia.appconfig.CoreServiceConfig;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

public class ConfigClient {

	public static CoreServiceConfig getCoreServiceConfig() throws Exception {
		File file = new File(System.getProperty("coreconfig.file"));
		return new CoreServiceConfig(
				DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement());
	}

	/**
	 * The configuration when its key is the one given, else null.
	 */
	public static CoreServiceConfig getCoreServiceConfig(String key) throws Exception {
		CoreServiceConfig config = getCoreServiceConfig();
		return config.getKey().equals(key) ? config : null;
	}

	public static String getConfigKey() throws Exception {
		return getCoreServiceConfig().getKey();
	}

	public static String getConfigHost() throws Exception {
		return getCoreServiceConfig().getHost();
	}

	public static int getConfigPort() throws Exception {
		return getCoreServiceConfig().getPort();
	}

	/**
	 * The section of the named service, or null when there is none.
	 */
	public static CoreAppConfig getCoreAppConfig(String name) throws Exception {
		return getCoreServiceConfig().getAppConfig(name);
	}
}
