/*
 * Stand-in for the maker's officerdaily DAO library, which can't be had: saves a new object.
 */
package com.garvilia.officerdaily.dao.command;

import org.hibernate.Session;

public class SaveCommand extends DAOCommand {
	private Object object;

	public static SaveCommand create(Object object) {
		SaveCommand command = new SaveCommand();
		command.object = object;
		return command;
	}

	public Object execute(Session session) {
		session.save(object);
		return object;
	}
}
