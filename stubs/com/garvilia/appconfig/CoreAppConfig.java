/*
 * Stand-in for the maker's appconfig library, which can't be had: one service's section of
 * coreconfig.xml, <app name=".." serviceURL="/path" enabled="true|false"/>.
 */
package com.garvilia.appconfig;

import org.w3c.dom.Element;

public class CoreAppConfig {
	private Element app;

	public CoreAppConfig(Element app) {
		this.app = app;
	}

	public String getServiceURL() {
		return app.getAttribute("serviceURL");
	}

	/**
	 * Null when the section has no enabled attribute.
	 */
	public Boolean isEnabled() {
		return app.hasAttribute("enabled") ? Boolean.valueOf(app.getAttribute("enabled")) : null;
	}
}
