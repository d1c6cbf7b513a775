/*
 * Runs the stats tests on the players.yml store; renaming sets the Name key under the player's
 * UUID.
 */
package com.beldaro.oitc;

import java.io.IOException;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;

/**
 * The stats jobs with players.yml.
 */
class YamlStatsTest extends StatsTests {
	
	@BeforeAll
	static void setUp() throws IOException {
		start("game-countdown: 1");
	}
	
	void storeName(UUID uuid, String name) {
		SettingsManager.getInstance().getPlayers().set(uuid + ".Name", name);
	}
}
