// Stand-in of the CraftBukkit 1.7 server (see README): the potion effects the plugins give.
package org.bukkit.potion;

public enum PotionEffectType
{
	DAMAGE_RESISTANCE, NIGHT_VISION, REGENERATION, INVISIBILITY, JUMP, BLINDNESS, SLOW
}
