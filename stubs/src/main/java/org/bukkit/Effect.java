// Stand-in of the CraftBukkit 1.7 server (see README): visual effects the plugins play.
package org.bukkit;

public enum Effect
{
	STEP_SOUND, MOBSPAWNER_FLAMES, POTION_BREAK
}
