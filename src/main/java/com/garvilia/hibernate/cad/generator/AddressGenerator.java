/*
 * Hibernate identifier generator for Address entities, issuing each new key as one above the
 * highest stored address number.
 */
package com.garvilia.hibernate.cad.generator;

import java.io.Serializable;

import org.hibernate.HibernateException;
import org.hibernate.engine.spi.SessionImplementor;

public class AddressGenerator extends KeyGeneratorBase {
	public Serializable generate(SessionImplementor session, Object object) throws HibernateException {
		return getKey("select max(addressnumber)+1 from Address ");
	}
}
