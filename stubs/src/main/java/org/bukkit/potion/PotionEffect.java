// Stand-in of the CraftBukkit 1.7 server (see README): a potion effect; its length and level are not kept.
package org.bukkit.potion;

public class PotionEffect
{
	private final PotionEffectType type;

	public PotionEffect(PotionEffectType type, int duration, int amplifier)
	{
		this.type = type;
	}
	public PotionEffectType getType() { return type; }
}
