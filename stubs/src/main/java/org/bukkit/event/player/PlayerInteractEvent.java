// Stand-in of the CraftBukkit 1.7 server (see README): a player clicks with the held item.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends PlayerEvent
{
	private final Action action;

	public PlayerInteractEvent(Player player, Action action)
	{
		super(player);
		this.action = action;
	}
	public Action getAction() { return action; }
}
