// Stand-in of the CraftBukkit 1.7 server (see README): game modes.
package org.bukkit;

public enum GameMode
{
	SURVIVAL, CREATIVE
}
