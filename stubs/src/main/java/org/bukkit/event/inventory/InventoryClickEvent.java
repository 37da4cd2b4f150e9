// Stand-in of the CraftBukkit 1.7 server (see README): a player clicks a slot of an open inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event
{
	private final Inventory inventory;
	private final HumanEntity who;
	private final int slot;

	public InventoryClickEvent(Inventory inventory, HumanEntity who, int slot)
	{
		this.inventory = inventory;
		this.who = who;
		this.slot = slot;
	}
	public Inventory getInventory() { return inventory; }
	public HumanEntity getWhoClicked() { return who; }
	public ItemStack getCurrentItem() { return inventory.getItem(slot); }
}
