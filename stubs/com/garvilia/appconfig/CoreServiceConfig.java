/*
 * Stand-in for the maker's appconfig library, which can't be had: the root element of
 * coreconfig.xml, <coreconfig key=".." host=".." port="..">, with an <app> element per service.
 */
package com.garvilia.appconfig;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CoreServiceConfig {
	private Element root;

	public CoreServiceConfig(Element root) {
		this.root = root;
	}

	public String getKey() {
		return root.getAttribute("key");
	}

	public String getHost() {
		return root.getAttribute("host");
	}

	public int getPort() {
		return Integer.parseInt(root.getAttribute("port"));
	}

	/**
	 * The <app> element whose name is the one given, or null when there is none.
	 */
	public CoreAppConfig getAppConfig(String name) {
		NodeList apps = root.getElementsByTagName("app");
		for (int i = 0; i < apps.getLength(); i++) {
			Element app = (Element) apps.item(i);
			if (app.getAttribute("name").equals(name))
				return new CoreAppConfig(app);
		}
		return null;
	}
}
