// Stand-in of the CraftBukkit 1.7 server (see README): an item's name, lore and enchantments, compared by value.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class ItemMeta implements Cloneable
{
	private String name;
	private List<String> lore;
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();
	Color color;
	int power;
	List<FireworkEffect> effects = new ArrayList<FireworkEffect>();

	// The empty meta that suits the material
	public static ItemMeta of(Material type)
	{
		if (type.name().startsWith("LEATHER_")) return new LeatherArmorMeta();
		return type == Material.FIREWORK ? new FireworkMeta() : new ItemMeta();
	}
	public boolean hasDisplayName() { return name != null; }
	public String getDisplayName() { return name; }
	public void setDisplayName(String name) { this.name = name; }
	public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<String>(lore); }
	/**
	 * The live map here; Bukkit gives an unmodifiable copy.
	 */
	public Map<Enchantment, Integer> getEnchants() { return enchants; }
	/**
	 * ignoreLimits is ignored and true always returned; Bukkit refuses an out-of-range level
	 * without it and reports whether anything changed.
	 */
	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLimits) { enchants.put(enchantment, level); return true; }
	public int hashCode() { return Objects.hash(name, lore, enchants); }
	// Equal when every field is
	public boolean equals(Object o)
	{
		if (o == null || o.getClass() != getClass()) return false;
		ItemMeta m = (ItemMeta) o;
		return Objects.equals(name, m.name) && Objects.equals(lore, m.lore) && enchants.equals(m.enchants) && Objects.equals(color, m.color) && power == m.power && effects.equals(m.effects);
	}
	// A copy with its own lists
	public ItemMeta clone()
	{
		try
		{
			ItemMeta copy = (ItemMeta) super.clone();
			copy.setLore(lore);
			copy.enchants = new LinkedHashMap<Enchantment, Integer>(enchants);
			copy.effects = new ArrayList<FireworkEffect>(effects);
			return copy;
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
