// Stand-in of the CraftBukkit 1.7 server (see README): a player picks an item up.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerPickupItemEvent extends PlayerEvent
{
	private final ItemStack item;

	public PlayerPickupItemEvent(Player player, ItemStack item)
	{
		super(player);
		this.item = item;
	}
	public ItemStack getItemStack() { return item; }
}
