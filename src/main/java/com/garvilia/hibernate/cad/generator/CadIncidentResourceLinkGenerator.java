/*
 * Assigns CadIncidentResourceLink ids when Hibernate saves a link, taking max(id)+1 through the
 * base class, or 1 for an empty table.
 */
package com.garvilia.hibernate.cad.generator;

import java.io.Serializable;

import org.hibernate.HibernateException;
import org.hibernate.engine.spi.SessionImplementor;

public class CadIncidentResourceLinkGenerator extends KeyGeneratorBase {
	public Serializable generate(SessionImplementor session, Object object) throws HibernateException {
		return getKey("select max(id)+1 from CadIncidentResourceLink ");
	}

}
