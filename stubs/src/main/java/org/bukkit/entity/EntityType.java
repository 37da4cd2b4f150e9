// Stand-in of the CraftBukkit 1.7 server (see README): the entity types the world keeps.
package org.bukkit.entity;

public enum EntityType
{
	PLAYER, ZOMBIE, HORSE, FIREWORK, FALLING_BLOCK, SNOWBALL
}
