// Stand-in of the CraftBukkit 1.7 server (see README): an item stack, compared by type, meta and amount.
package org.bukkit.inventory;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable
{
	private Material type;
	private int amount;
	private ItemMeta meta;

	public ItemStack(Material type)
	{
		this(type, 1);
	}
	public ItemStack(Material type, int amount)
	{
		this.type = type;
		this.amount = amount;
	}
	public ItemStack(ItemStack stack)
	{
		this(stack.type, stack.amount);
		meta = stack.meta;
	}
	public Material getType() { return type; }
	public void setType(Material type) { this.type = type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	/**
	 * Never null here, even for air; Bukkit gives null for air.
	 */
	public ItemMeta getItemMeta() { return meta == null ? ItemMeta.of(type) : meta.clone(); }
	public boolean setItemMeta(ItemMeta meta) { this.meta = meta.clone(); return true; }
	public boolean isSimilar(ItemStack stack) { return stack != null && stack.type == type && stack.getItemMeta().equals(getItemMeta()); }
	public boolean equals(Object o) { return o instanceof ItemStack && isSimilar((ItemStack) o) && ((ItemStack) o).amount == amount; }
	public int hashCode() { return type.hashCode() * 31 + amount; }
	public ItemStack clone() { return new ItemStack(this); }
	// Enchants the item at that level
	public void addEnchantment(Enchantment enchantment, int level)
	{
		// No check of level or item type here; Bukkit throws when the enchantment cannot go on the
		// item.
		ItemMeta meta = getItemMeta();
		meta.addEnchant(enchantment, level, true);
		setItemMeta(meta);
	}
	// The type, the amount and, where set, the name
	public String toString()
	{
		ItemMeta meta = getItemMeta();
		return type + " x" + amount + (meta.hasDisplayName() ? " \"" + ChatColor.stripColor(meta.getDisplayName()) + "\"" : "") + (meta.getEnchants().isEmpty() ? "" : " " + meta.getEnchants());
	}
}
