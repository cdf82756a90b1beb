/*
 * Generates Cadincidentnarrative ids for Hibernate as max(id)+1 via the shared base query helper,
 * falling back to 1 when no rows exist.
 */
package com.garvilia.hibernate.cad.generator;

import java.io.Serializable;

import org.hibernate.HibernateException;
import org.hibernate.engine.spi.SessionImplementor;

public class CadIncidentNarrativeGenerator extends KeyGeneratorBase {
	public Serializable generate(SessionImplementor session, Object object) throws HibernateException {
		return getKey("select max(id)+1 from Cadincidentnarrative ");
	}

}
