// Stand-in of the CraftBukkit 1.7 server (see README): a scoreboard team and its players; its looks are not kept.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class Team
{
	private final Set<OfflinePlayer> players = new LinkedHashSet<OfflinePlayer>();

	public void setPrefix(String prefix) {}
	public void setDisplayName(String name) {}
	public void setAllowFriendlyFire(boolean allow) {}
	public void setCanSeeFriendlyInvisibles(boolean see) {}
	public void addPlayer(OfflinePlayer player) { players.add(player); }
	public boolean removePlayer(OfflinePlayer player) { return players.remove(player); }
	public boolean hasPlayer(OfflinePlayer player) { return players.contains(player); }
	// The players as the server knows them now: one who has left is known by name only, and getPlayer gives null
	public Set<OfflinePlayer> getPlayers()
	{
		Set<OfflinePlayer> now = new LinkedHashSet<OfflinePlayer>();
		for (final OfflinePlayer player : players) now.add(Bukkit.getPlayerExact(player.getName()) == player ? player : new OfflinePlayer()
		{
			public String getName() { return player.getName(); }
			public Player getPlayer() { return null; }
		});
		return now;
	}
	public int getSize() { return players.size(); }
}
