// Stand-in of the CraftBukkit 1.7 server (see README): where an objective shows.
package org.bukkit.scoreboard;

public enum DisplaySlot
{
	SIDEBAR, PLAYER_LIST
}
