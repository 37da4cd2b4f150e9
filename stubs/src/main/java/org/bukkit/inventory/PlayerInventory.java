// Stand-in of the CraftBukkit 1.7 server (see README): a player's 36 slots, armour and held slot.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

/**
 * A class in this stub, where Bukkit has an interface.
 */
public class PlayerInventory extends Inventory
{
	private ItemStack[] armour = new ItemStack[4];
	private int held;

	public PlayerInventory()
	{
		super("Inventory", 36);
	}
	public void setHeldItemSlot(int slot) { held = slot; }
	public ItemStack getItemInHand() { return items[held] == null ? new ItemStack(Material.AIR, 0) : items[held]; }
	public void setItemInHand(ItemStack item) { items[held] = item; }
	public ItemStack[] getArmorContents() { return armour.clone(); }
	public void setArmorContents(ItemStack[] armour) { this.armour = armour.clone(); }
	public void setBoots(ItemStack item) { armour[0] = item; }
	public void setLeggings(ItemStack item) { armour[1] = item; }
	public void setChestplate(ItemStack item) { armour[2] = item; }
	public void setHelmet(ItemStack item) { armour[3] = item; }
	public void clear() { super.clear(); armour = new ItemStack[4]; }
	public String toString() { return super.toString() + " armour " + Arrays.toString(armour); }
}
