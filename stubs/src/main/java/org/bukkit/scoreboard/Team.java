// Stand-in of the CraftBukkit 1.7 server (see README): a scoreboard team and its players; its looks are not kept.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.OfflinePlayer;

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
	public Set<OfflinePlayer> getPlayers() { return new LinkedHashSet<OfflinePlayer>(players); }
	public int getSize() { return players.size(); }
}
