// Stand-in of the CraftBukkit 1.7 server (see README): the enchantments the plugins give.
package org.bukkit.enchantments;

public enum Enchantment
{
	PROTECTION_ENVIRONMENTAL, DAMAGE_ALL, ARROW_DAMAGE
}
