/*
 * Produces each new CadResource id for Hibernate as the highest existing id plus one, starting
 * from 1 when none exist.
 */
package com.garvilia.hibernate.cad.generator;

import java.io.Serializable;

import org.hibernate.HibernateException;
import org.hibernate.engine.spi.SessionImplementor;

public class CadResourceGenerator extends KeyGeneratorBase {
	public Serializable generate(SessionImplementor session, Object object) throws HibernateException {
		return getKey("select max(id)+1 from CadResource ");
	}
}
