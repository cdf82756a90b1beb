/*
 * Stand-in for the maker's officerdaily DAO library, which can't be had: what every command does
 * when DAOCommandHandler runs it.
 */
package com.garvilia.officerdaily.dao.command;

import org.hibernate.Session;

public abstract class DAOCommand {
	public abstract Object execute(Session session);
}
