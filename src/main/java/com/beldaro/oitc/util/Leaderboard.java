/*
 * Ranks a map of names to scores, highest first, by copying it into a comparator-ordered TreeMap
 * on every query.
 */
package com.beldaro.oitc.util;

import com.beldaro.oitc.OITC;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.Plugin;

public abstract class Leaderboard {

	protected Map<String, Integer> base;
	protected Plugin plugin;

	protected class ScoreComparator implements Comparator {

		Map<String, Integer> base;

		public ScoreComparator(Map<String, Integer> base) {
			this.base = base;
		}

		public int compare(Object a, Object b) {
			// Ties fall back to key order so TreeMap, which treats a zero comparison as the same
			// key, keeps both entries; {a=5, b=9, c=5} sorts b, a, c.
			if (base.get(a) != null) {
				if (base.get(a) < base.get(b))
					return 1;
				else if (base.get(a).equals(base.get(b)))
					return a.toString().compareTo(b.toString());
				else
					return -1;
			} else
				return 0;
		}
	}

	public Leaderboard(Map<String, Integer> base) {
		this.base = base;
		this.plugin = OITC.getPlugin();
	}

	public String getKeyFromRank(int rank) {
		// Ranks are 1-based; a rank above the entry count returns null.
		int number = 1;
		for (String keys : getLeaderboards().keySet()) {
			if (number == rank)
				return keys;
			else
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
			if (keys.equals(key))
				return rank;
			else
				rank++;
		}
		// Zero means the key is absent.
		return 0;
	}

	private Map<String, Integer> getSortedMap(Map<String, Integer> base) {
		ScoreComparator compare = new ScoreComparator(base);
		Map<String, Integer> leaderboard = new TreeMap(compare);
		leaderboard.putAll(base);
		return leaderboard;
	}
}
