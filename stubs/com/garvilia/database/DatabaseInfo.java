/*
 * Stand-in for the maker's database library, which can't be had: the connection settings of one
 * database.
 */
package com.garvilia.database;

public class DatabaseInfo {
	private String dbDriver;
	private String dbUrl;
	private String dbUid;
	private String dbPassword;

	public DatabaseInfo(String dbDriver, String dbUrl, String dbUid, String dbPassword) {
		this.dbDriver = dbDriver;
		this.dbUrl = dbUrl;
		this.dbUid = dbUid;
		this.dbPassword = dbPassword;
	}

	public String getDbDriver() {
		return dbDriver;
	}

	public String getDbUrl() {
		return dbUrl;
	}

	public String getDbUid() {
		return dbUid;
	}

	public String getDbPassword() {
		return dbPassword;
	}
}
