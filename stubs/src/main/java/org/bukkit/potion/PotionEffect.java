// Stand-in of the CraftBukkit 1.7 server (see README): a potion effect with its length in ticks and level.
package org.bukkit.potion;

public class PotionEffect
{
	private final PotionEffectType type;
	private final int duration, amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier)
	{
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}
	public PotionEffectType getType() { return type; }
	public int getDuration() { return duration; }
	public int getAmplifier() { return amplifier; }
}
