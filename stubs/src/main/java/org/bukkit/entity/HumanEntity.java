// Stand-in of the CraftBukkit 1.7 server (see README): a human with an inventory, an open inventory view and a game mode.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity
{
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private GameMode gameMode = GameMode.SURVIVAL;
	Inventory open;

	public HumanEntity(String name, Location location)
	{
		super(EntityType.PLAYER, location);
		this.name = name;
	}
	public String getName() { return name; }
	public PlayerInventory getInventory() { return inventory; }
	public ItemStack getItemInHand() { return inventory.getItemInHand(); }
	public GameMode getGameMode() { return gameMode; }
	public void setGameMode(GameMode mode) { gameMode = mode; }
	public Inventory getOpenInventory() { return open; }
	// Fires InventoryOpenEvent and opens the inventory unless it is cancelled
	public void openInventory(Inventory inventory)
	{
		if (Bukkit.getServer().callEvent(new InventoryOpenEvent(inventory, this)).isCancelled()) return;
		open = inventory;
		Bukkit.getServer().print("[" + name + "] opens " + inventory);
	}
	// Closes the inventory that is open
	public void closeInventory()
	{
		if (open == null) return;
		Bukkit.getServer().print("[" + name + "] closes " + ChatColor.stripColor(open.getName()));
		open = null;
	}
}
