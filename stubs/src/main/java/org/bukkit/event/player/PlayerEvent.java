// Stand-in of the CraftBukkit 1.7 server (see README): an event of a player.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class PlayerEvent extends Event
{
	private final Player player;

	public PlayerEvent(Player player)
	{
		this.player = player;
	}
	public Player getPlayer() { return player; }
}
