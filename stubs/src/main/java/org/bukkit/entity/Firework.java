// Stand-in of the CraftBukkit 1.7 server (see README): a firework rocket with its effects.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity
{
	private FireworkMeta meta = (FireworkMeta) new ItemStack(Material.FIREWORK).getItemMeta();

	public Firework(Location location)
	{
		super(EntityType.FIREWORK, location);
	}
	public FireworkMeta getFireworkMeta() { return (FireworkMeta) meta.clone(); }
	public void setFireworkMeta(FireworkMeta meta) { this.meta = (FireworkMeta) meta.clone(); }
	// Bursts at once where it is and is gone
	public void detonate()
	{
		Bukkit.getServer().print("[world] firework bursts at " + getLocation() + ": " + meta.getEffects());
		remove();
	}
}
