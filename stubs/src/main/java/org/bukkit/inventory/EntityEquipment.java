// Stand-in of the CraftBukkit 1.7 server (see README): what a living entity wears and holds.
package org.bukkit.inventory;

import org.bukkit.Material;

public class EntityEquipment
{
	private ItemStack helmet, chestplate, leggings, boots;
	private final ItemStack hand = new ItemStack(Material.AIR, 0);

	public ItemStack getHelmet() { return helmet; }
	public void setHelmet(ItemStack item) { helmet = item; }
	public void setChestplate(ItemStack item) { chestplate = item; }
	public void setLeggings(ItemStack item) { leggings = item; }
	public void setBoots(ItemStack item) { boots = item; }
	/**
	 * Always the same empty air stack here; Bukkit gives the item the entity really holds.
	 */
	public ItemStack getItemInHand() { return hand; }
	public String toString() { return helmet == null && hand.getType() == Material.AIR ? "" : "wearing " + helmet + ", " + chestplate + ", " + leggings + ", " + boots + " holding " + hand; }
}
