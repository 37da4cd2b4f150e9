// Stand-in of the CraftBukkit 1.7 server (see README): a crafting recipe laid out in rows.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe implements Recipe
{
	private final ItemStack result;
	private String[] rows;
	private final Map<Character, ItemStack> ingredients = new HashMap<Character, ItemStack>();

	public ShapedRecipe(ItemStack result)
	{
		this.result = result.clone();
	}
	public ItemStack getResult() { return result.clone(); }
	public String[] getShape() { return rows.clone(); }
	/**
	 * No row checks here; Bukkit wants one to three rows of equal length, each one to three long.
	 */
	public ShapedRecipe shape(String... rows) { this.rows = rows.clone(); return this; }
	public ShapedRecipe setIngredient(char key, Material material) { ingredients.put(key, new ItemStack(material)); return this; }
	public Map<Character, ItemStack> getIngredientMap() { return ingredients; }
}
