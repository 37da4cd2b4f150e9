// Stand-in of the CraftBukkit 1.7 server (see README): a titled inventory of slots.
package org.bukkit.inventory;

import org.bukkit.ChatColor;

public class Inventory
{
	private final String name;
	protected ItemStack[] items;

	public Inventory(String name, int size)
	{
		this.name = name;
		this.items = new ItemStack[size];
	}
	public String getName() { return name; }
	public int getSize() { return items.length; }
	public ItemStack getItem(int slot) { return items[slot]; }
	public void setItem(int slot, ItemStack item) { items[slot] = item; }
	public void clear() { items = new ItemStack[items.length]; }
	// Copies of the items in every slot
	public ItemStack[] getContents()
	{
		ItemStack[] copy = new ItemStack[items.length];
		for (int i = 0; i < items.length; i++) copy[i] = items[i] == null ? null : items[i].clone();
		return copy;
	}
	// Fills the slots from the array, the rest empty
	public void setContents(ItemStack[] contents)
	{
		clear();
		for (int i = 0; i < contents.length; i++) items[i] = contents[i] == null ? null : contents[i].clone();
	}
	// Puts each item on a similar stack while it holds less than 64, then into the first empty slots
	public void addItem(ItemStack... stacks)
	{
		for (ItemStack stack : stacks)
		{
			int left = stack.getAmount();
			for (int i = 0; i < items.length && left > 0; i++)
			{
				if (items[i] == null || !items[i].isSimilar(stack)) continue;
				int moved = Math.max(0, Math.min(left, 64 - items[i].getAmount()));
				items[i].setAmount(items[i].getAmount() + moved);
				left -= moved;
			}
			for (int i = 0; i < items.length && left > 0; i++)
			{
				if (items[i] != null) continue;
				items[i] = stack.clone();
				items[i].setAmount(Math.min(left, 64));
				left -= items[i].getAmount();
			}
		}
	}
	// The title and every filled slot
	public String toString()
	{
		StringBuilder text = new StringBuilder(ChatColor.stripColor(name) + ":");
		for (int i = 0; i < items.length; i++) if (items[i] != null) text.append(" ").append(i).append(" ").append(items[i]).append(";");
		return text.toString();
	}
}
