/*
 * Stand-in for the maker's officerdaily DAO library, which can't be had: runs one DAO command in a
 * transaction on HibernateUtil.currentSession().
 */
package com.garvilia.officerdaily.dao.server;

import com.garvilia.officerdaily.dao.command.DAOCommand;
import com.garvilia.officerdaily.dao.hibernate.HibernateUtil;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.Transaction;

public class DAOCommandHandler {

	/**
	 * Hands the connection settings on to HibernateUtil, which adds them to the configuration
	 * that addConfig registers next.
	 */
	public DAOCommandHandler(String dbDriver, String dbUrl, String dbUid, String dbPassword) {
		HibernateUtil.connection.setProperty("hibernate.connection.driver_class", dbDriver);
		HibernateUtil.connection.setProperty("hibernate.connection.url", dbUrl);
		HibernateUtil.connection.setProperty("hibernate.connection.username", dbUid);
		HibernateUtil.connection.setProperty("hibernate.connection.password", dbPassword);
	}

	/**
	 * Returns the command's result: the saved or updated object, the object loaded by id (null
	 * when there is none), or the List of a query. A failure is rolled back and returned, not
	 * thrown.
	 */
	public Object processCommand(Object command) {
		Transaction tx = null;
		try {
			Session session = HibernateUtil.currentSession();
			tx = session.beginTransaction();
			Object result = ((DAOCommand) command).execute(session);
			tx.commit();
			return result;
		} catch (Exception e) {
			if (tx != null)
				tx.rollback();
			return e;
		} finally {
			HibernateUtil.closeSession();
		}
	}

	public Exception getException(Object result) {
		return (result instanceof Exception) ? (Exception) result : null;
	}

	@SuppressWarnings("rawtypes")
	public List getResults(Object result) {
		return (List) result;
	}
}
