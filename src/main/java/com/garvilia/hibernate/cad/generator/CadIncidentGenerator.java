/*
 * Supplies Cadincident primary keys to Hibernate by querying the largest incident id and adding
 * one; an empty table yields 1.
 */
package com.garvilia.hibernate.cad.generator;

import java.io.Serializable;

import org.hibernate.HibernateException;
import org.hibernate.engine.spi.SessionImplementor;

public class CadIncidentGenerator extends KeyGeneratorBase {
	public Serializable generate(SessionImplementor session, Object object) throws HibernateException {
		return getKey("select max(incidentid)+1 from Cadincident ");
	}

}
