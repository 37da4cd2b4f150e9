// Stand-in of the CraftBukkit 1.7 server (see README): a crafting recipe.
package org.bukkit.inventory;

public interface Recipe
{
	ItemStack getResult();
}
