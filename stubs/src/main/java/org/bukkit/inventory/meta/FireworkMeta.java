// Stand-in of the CraftBukkit 1.7 server (see README): a firework's power and effects.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.FireworkEffect;

public class FireworkMeta extends ItemMeta
{
	public void setPower(int power) { this.power = power; }
	public void addEffect(FireworkEffect effect) { effects.add(effect); }
	public List<FireworkEffect> getEffects() { return effects; }
}
