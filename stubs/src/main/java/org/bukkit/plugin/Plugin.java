// Stand-in of the CraftBukkit 1.7 server (see README): a plugin.
package org.bukkit.plugin;

public interface Plugin
{
	String getName();
}
