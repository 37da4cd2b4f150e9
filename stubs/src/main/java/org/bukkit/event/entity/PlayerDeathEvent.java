// Stand-in of the CraftBukkit 1.7 server (see README): a player dies.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/**
 * In this stub, setKeepLevel does nothing; in Bukkit, true lets the player keep their level.
 */
public class PlayerDeathEvent extends Event
{
	private final Player player;
	private final List<ItemStack> drops;
	private String deathMessage;

	public PlayerDeathEvent(Player player, List<ItemStack> drops, String deathMessage)
	{
		this.player = player;
		this.drops = drops;
		this.deathMessage = deathMessage;
	}
	public Player getEntity() { return player; }
	public List<ItemStack> getDrops() { return drops; }
	public String getDeathMessage() { return deathMessage; }
	public void setDeathMessage(String message) { deathMessage = message; }
	public void setKeepLevel(boolean keep) {}
}
