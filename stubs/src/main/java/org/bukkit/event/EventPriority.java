// Stand-in of the CraftBukkit 1.7 server (see README): the order handlers run in.
package org.bukkit.event;

public enum EventPriority
{
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
