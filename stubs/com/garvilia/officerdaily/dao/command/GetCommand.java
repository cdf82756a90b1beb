/*
 * Stand-in for the maker's officerdaily DAO library, which can't be had: loads an object of the
 * prototype's class by id.
 */
package com.garvilia.officerdaily.dao.command;

import java.io.Serializable;

import org.hibernate.Session;

public class GetCommand extends DAOCommand {
	private Object prototype;
	private Serializable id;

	public static GetCommand create(Object prototype, Integer id) {
		GetCommand command = new GetCommand();
		command.prototype = prototype;
		command.id = id;
		return command;
	}

	public Object execute(Session session) {
		return session.get(prototype.getClass(), id);
	}
}
