// Stand-in of the CraftBukkit 1.7 server (see README): an objective with a criteria and scores by player name.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Objective
{
	private final String criteria;
	private DisplaySlot slot;
	private final Map<String, Score> scores = new HashMap<String, Score>();

	public Objective(String name, String criteria)
	{
		this.criteria = criteria;
	}
	public String getCriteria() { return criteria; }
	public void setDisplayName(String name) {}
	public DisplaySlot getDisplaySlot() { return slot; }
	public void setDisplaySlot(DisplaySlot slot) { this.slot = slot; }
	// The player's score, made at 0 when first asked for
	public Score getScore(OfflinePlayer player)
	{
		if (!scores.containsKey(player.getName())) scores.put(player.getName(), new Score());
		return scores.get(player.getName());
	}
}
