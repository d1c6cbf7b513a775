/*
 * Keeps player stats in the table oitc of the MySQL database named in sql.yml, one row per UUID
 * with name, kills, deaths, games, wins and level. Each public method builds one statement with ?
 * parameters and passes it to query or update, which open a fresh connection, bind the values in
 * order, run the statement and close everything. An SQLException is printed and swallowed, so a
 * failed query yields an empty list and a failed update changes nothing.
 */
package com.beldaro.oitc.sql;

import com.beldaro.oitc.SettingsManager;
import com.beldaro.oitc.config.SQLConfig;
import com.beldaro.oitc.stats.PlayerDAO;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Player stats in the table oitc of the database that sql.yml names. A connection is opened for
 * each call, and the first one creates the table.
 */
public class SQLManager {
	
	private static SQLManager instance;
	/**
	 * Read once when the singleton is built, so SettingsManager must be set up before the first
	 * getInstance; the same config object is then read for every connection.
	 */
	private SQLConfig config = SettingsManager.getInstance().getSQLConfig();
	/**
	 * Becomes true only when opening the first connection and building the TableCreator did not
	 * throw; a failure leaves it false, so the next call tries again.
	 */
	private boolean tableCreated;
	
	private SQLManager() {}
	
	public static SQLManager getInstance() {
		if (instance == null) {
			instance = new SQLManager();
		}
		return instance;
	}
	
	public void checkNameChange(UUID uuid, String name) {
		// With no row for the UUID the update matches nothing and nothing changes.
		update("UPDATE `oitc` SET name = ? WHERE uuid = ?", name, uuid.toString());
	}
	
	public boolean contains(UUID uuid) {
		return getPlayerDAO(uuid) != null;
	}
	
	public List<PlayerDAO> getLeaderboard() {
		return query("SELECT * FROM `oitc`");
	}
	
	/**
	 * Returns null when the player is not in the table.
	 */
	public PlayerDAO getPlayerDAO(UUID uuid) {
		List<PlayerDAO> list = query("SELECT * FROM `oitc` WHERE uuid = ?", uuid.toString());
		// Only the first row is used should the UUID appear more than once.
		return list.isEmpty() ? null : list.get(0);
	}
	
	public void register(PlayerDAO playerDAO) {
		update("INSERT INTO `oitc` (uuid, name, kills, deaths, games, wins, level) VALUES (?, ?, ?, ?, ?, ?, ?)",
				playerDAO.getUUID().toString(), playerDAO.getName(), playerDAO.getKills(), playerDAO.getDeaths(),
				playerDAO.getGames(), playerDAO.getWins(), playerDAO.getLevel());
	}
	
	public void setDeaths(UUID uuid, int deaths) {
		update("UPDATE `oitc` SET deaths = ? WHERE uuid = ?", deaths, uuid.toString());
	}
	
	public void setGames(UUID uuid, int games) {
		update("UPDATE `oitc` SET games = ? WHERE uuid = ?", games, uuid.toString());
	}
	
	public void setKills(UUID uuid, int kills) {
		update("UPDATE `oitc` SET kills = ? WHERE uuid = ?", kills, uuid.toString());
	}
	
	public void setLevel(UUID uuid, int level) {
		update("UPDATE `oitc` SET level = ? WHERE uuid = ?", level, uuid.toString());
	}
	
	public void setWins(UUID uuid, int wins) {
		update("UPDATE `oitc` SET wins = ? WHERE uuid = ?", wins, uuid.toString());
	}
	
	/**
	 * TableCreator closes the connection it is given, so the table gets one of its own.
	 */
	private Connection getConnection() throws SQLException {
		String url = "jdbc:mysql://" + config.host() + ":" + config.port() + "/" + config.database();
		if (!tableCreated) {
			new TableCreator(DriverManager.getConnection(url, config.username(), config.password()));
			tableCreated = true;
		}
		return DriverManager.getConnection(url, config.username(), config.password());
	}
	
	private PreparedStatement prepare(Connection connection, String sql, Object... values) throws SQLException {
		PreparedStatement ps = connection.prepareStatement(sql);
		// JDBC parameters count from 1, hence i + 1; values bind in the order of the ? marks, so
		// setDeaths passes deaths first and the uuid second.
		for (int i = 0; i < values.length; i++) {
			ps.setObject(i + 1, values[i]);
		}
		return ps;
	}
	
	private List<PlayerDAO> query(String sql, Object... values) {
		List<PlayerDAO> list = new ArrayList<PlayerDAO>();
		// Try-with-resources closes the result set, the statement and then the connection, also
		// when reading a row fails.
		try (Connection connection = getConnection(); PreparedStatement ps = prepare(connection, sql, values); ResultSet rs = ps.executeQuery()) {
			while (rs.next()) {
				list.add(new PlayerDAO(UUID.fromString(rs.getString("uuid")), rs.getString("name"), rs.getInt("kills"),
						rs.getInt("deaths"), rs.getInt("games"), rs.getInt("wins"), rs.getInt("level")));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Empty both when no row matched and when the query failed.
		return list;
	}
	
	private void update(String sql, Object... values) {
		try (Connection connection = getConnection(); PreparedStatement ps = prepare(connection, sql, values)) {
			ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
