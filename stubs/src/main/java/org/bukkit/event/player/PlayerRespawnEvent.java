// Stand-in of the CraftBukkit 1.7 server (see README): a dead player respawns.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerRespawnEvent extends PlayerEvent
{
	private final Location location;

	public PlayerRespawnEvent(Player player, Location location)
	{
		super(player);
		this.location = location;
	}
	public Location getRespawnLocation() { return location; }
}
