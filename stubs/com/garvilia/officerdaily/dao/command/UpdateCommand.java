/*
 * Stand-in for the maker's officerdaily DAO library, which can't be had: stores a changed object.
 */
package com.garvilia.officerdaily.dao.command;

import org.hibernate.Session;

public class UpdateCommand extends DAOCommand {
	private Object object;

	public static UpdateCommand create(Object object) {
		UpdateCommand command = new UpdateCommand();
		command.object = object;
		return command;
	}

	public Object execute(Session session) {
		session.update(object);
		return object;
	}
}
