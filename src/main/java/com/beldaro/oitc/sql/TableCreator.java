/*
 * Creates the oitc stats table, keyed by player UUID, as soon as it is constructed, then closes
 * the connection it was given. Failures are printed rather than thrown, so construction still
 * completes.
 */
package com.beldaro.oitc.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;

public class TableCreator {
	
	private Connection connection;
	
	public TableCreator(Connection connection) {
		this.connection = connection;
		createTable();
	}
	
	private void createTable() {
		try {
			PreparedStatement ps = connection.prepareStatement("CREATE TABLE IF NOT EXISTS `oitc` (uuid VARCHAR(36) NOT NULL PRIMARY KEY, name VARCHAR(16) NOT NULL, kills INT NOT NULL, deaths INT NOT NULL, games INT NOT NULL, wins INT NOT NULL, level INT NOT NULL);");
			ps.execute();
			ps.close();
			connection.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
