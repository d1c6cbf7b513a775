/*
 * Ranks the keys of a name-to-score map. Every lookup re-sorts the current base map into a TreeMap
 * ordered by the inner comparator and then walks it. Ranks are therefore 1-based positions in that
 * order and follow the map's latest contents. Subclasses supply or replace base.
 */
package com.beldaro.oitc.stats;

import com.beldaro.oitc.OITC;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.Plugin;

public abstract class Leaderboard {
	
	protected Map<String, Integer> base;
	protected Plugin plugin;
	
	public Leaderboard(Map<String, Integer> base) {
		this.base = base;
		plugin = OITC.getPlugin();
	}
	
	// Orders keys by descending score, ties by key
	protected class ScoreComparator implements Comparator<Object> {
		
		@SuppressWarnings("rawtypes")
		Map base;
		
		@SuppressWarnings("rawtypes")
		public ScoreComparator(Map base) {
			this.base = base;
		}
		
		@SuppressWarnings("unchecked")
		public int compare(Object x, Object y) {
			// For example, scores {a=5, b=7, c=5} sort as b, a, c: higher scores come first, and
			// the tie between a and c falls back to key order.
			if (base.get(x) != null) {
				if ((int) base.get(x) < (int) base.get(y)) {
					return 1;
				}
				if ((int) base.get(x) == (int) base.get(y)) {
					return x.toString().compareTo(y.toString());
				}
				return -1;
			}
			return 0;
		}
	}
	
	public String getKeyFromRank(int rank) {
		int number = 1;
		for (String keys : getLeaderboards().keySet()) {
			if (number == rank) {
				return keys;
			}
			number++;
		}
		return null;
	}
	
	public Map<String, Integer> getLeaderboards() {
		return getSortedMap(base);
	}
	
	public int getRankFromKey(String key) {
		int rank = 1;
		for (String keys : getLeaderboards().keySet()) {
			if (keys.equals(key)) {
				return rank;
			}
			rank++;
		}
		return 0;
	}

	private Map<String, Integer> getSortedMap(Map<String, Integer> base) {
		Comparator<Object> compare = new ScoreComparator(base);
		Map<String, Integer> leaderboard = new TreeMap<String, Integer>(compare);
		leaderboard.putAll(base);
		return leaderboard;
	}
}
