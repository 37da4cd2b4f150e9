// Stand-in of the CraftBukkit 1.7 server (see README): a scoreboard team and its players.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.OfflinePlayer;

public class Team
{
	private final String name;
	private String prefix = "", displayName;
	private boolean friendlyFire = true, seeFriendlyInvisibles;
	private final Set<OfflinePlayer> players = new LinkedHashSet<OfflinePlayer>();

	public Team(String name)
	{
		this.name = name;
	}
	public String getName() { return name; }
	public String getPrefix() { return prefix; }
	public void setPrefix(String prefix) { this.prefix = prefix; }
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { displayName = name; }
	public boolean allowFriendlyFire() { return friendlyFire; }
	public void setAllowFriendlyFire(boolean allow) { friendlyFire = allow; }
	public boolean canSeeFriendlyInvisibles() { return seeFriendlyInvisibles; }
	public void setCanSeeFriendlyInvisibles(boolean see) { seeFriendlyInvisibles = see; }
	public void addPlayer(OfflinePlayer player) { players.add(player); }
	public boolean removePlayer(OfflinePlayer player) { return players.remove(player); }
	public boolean hasPlayer(OfflinePlayer player) { return players.contains(player); }
	public Set<OfflinePlayer> getPlayers() { return new LinkedHashSet<OfflinePlayer>(players); }
	public int getSize() { return players.size(); }
}
