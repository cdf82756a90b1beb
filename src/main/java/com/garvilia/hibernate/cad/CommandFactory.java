/*
 * Builds a DAOCommandHandler from the given driver, URL, user id and password, then registers the
 * cad.hibernate.cfg.xml resource with HibernateUtil before returning the handler.
 */
package com.garvilia.hibernate.cad;

import com.garvilia.officerdaily.dao.hibernate.HibernateUtil;
import com.garvilia.officerdaily.dao.server.DAOCommandHandler;

public class CommandFactory {

	public static DAOCommandHandler createCommandHandler( String dbDriver, String dbUrl, String dbUid, String dbPassword ) {
		 
		DAOCommandHandler ch = new DAOCommandHandler(dbDriver, dbUrl, dbUid, dbPassword);
		HibernateUtil.addConfig("/cad.hibernate.cfg.xml");
		return ch;
	}

}
