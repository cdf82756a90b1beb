/*
 * Common helper for the entity key generators: each subclass passes a max-plus-one HQL query that
 * getKey runs on the current session.
 */
package com.garvilia.hibernate.cad.generator;

import com.garvilia.officerdaily.dao.hibernate.HibernateUtil;

import java.io.Serializable;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.id.IdentifierGenerator;

public abstract class KeyGeneratorBase implements IdentifierGenerator {
	@SuppressWarnings("unchecked")
	public Serializable getKey(String hql) {
		Session session = HibernateUtil.currentSession();
		List<Integer> results = session.createQuery(hql).list();
		Integer key = results.get(0);

		// An empty table makes max() null, so the first key is 1.
		if (key == null) {
			key = 1;
		}
		return key;
	}
}
