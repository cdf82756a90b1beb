/*
 * Stand-in for the maker's officerdaily DAO library, which can't be had: runs a query and returns
 * its List, HQL unless sql is set.
 */
package com.garvilia.officerdaily.dao.command;

import org.hibernate.Session;

public class QueryListCommand extends DAOCommand {
	private boolean sql = false;
	private String criteria;

	public static QueryListCommand create(String hql) {
		QueryListCommand command = new QueryListCommand();
		command.setCriteria(hql);
		return command;
	}

	public void setSql(boolean sql) {
		this.sql = sql;
	}

	public void setCriteria(String criteria) {
		this.criteria = criteria;
	}

	public Object execute(Session session) {
		return (sql ? session.createSQLQuery(criteria) : session.createQuery(criteria)).list();
	}
}
