/*
 * Hibernate key generator for Cadincidentperson rows; the next id is the current maximum id plus
 * one, e.g. 41 after 40.
 */
package com.garvilia.hibernate.cad.generator;

import java.io.Serializable;

import org.hibernate.HibernateException;
import org.hibernate.engine.spi.SessionImplementor;

public class CadIncidentPersonGenerator extends KeyGeneratorBase {
	public Serializable generate(SessionImplementor session, Object object) throws HibernateException {
		return getKey("select max(id)+1 from Cadincidentperson ");
	}

}
