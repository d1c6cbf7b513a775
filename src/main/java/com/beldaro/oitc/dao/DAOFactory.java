/*
 * Picks the player-stat store: the SQL manager when SQL is enabled in settings, otherwise the
 * players file.
 */
package com.beldaro.oitc.dao;

import com.beldaro.oitc.SettingsManager;
import com.beldaro.oitc.sql.SQLManager;

public class DAOFactory {

	public static PlayerDAOFactory getPlayerFactory() {
		PlayerDAOFactory pdf;
		if (SettingsManager.getInstance().getSQLConfig().isEnabled()) {
			pdf = SQLManager.getInstance();
		} else {
			pdf = SettingsManager.getInstance().getPlayersFile();
		}
		return pdf;
	}
}
