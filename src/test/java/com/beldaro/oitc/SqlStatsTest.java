/*
 * Runs the stats tests against the database oitc_test at localhost:3306 over JDBC as user oitc.
 * setUp drops the oitc table before the server starts, so each run begins with no stored players.
 * storeName then edits a stored player's name directly in that table.
 */
package com.beldaro.oitc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;

/**
 * The stats jobs with the table oitc in the MariaDB database that .ci/mariadb prepares.
 */
class SqlStatsTest extends StatsTests {
	
	private static Connection connect() throws SQLException {
		return DriverManager.getConnection("jdbc:mysql://localhost:3306/oitc_test", "oitc", "oitc");
	}
	
	@BeforeAll
	static void setUp() throws Exception {
		try (Connection connection = connect()) {
			connection.createStatement().execute("DROP TABLE IF EXISTS `oitc`");
		}
		// Preparing and launching are separate steps, so sql.yml can be written in between,
		// switched on and pointed at oitc_test instead of oitc.
		prepare("game-countdown: 1");
		write("sql.yml", resource("sql.yml").replace("enabled: false", "enabled: true").replace("database: oitc", "database: oitc_test"));
		launch();
	}
	
	/**
	 * Exactly one row must change, so the player's row has to exist before this is called.
	 */
	void storeName(UUID uuid, String name) throws SQLException {
		try (Connection connection = connect(); PreparedStatement ps = connection.prepareStatement("UPDATE `oitc` SET name = ? WHERE uuid = ?")) {
			ps.setString(1, name);
			ps.setString(2, uuid.toString());
			assertEquals(1, ps.executeUpdate());
		}
	}
}
