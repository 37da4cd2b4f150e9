// Stand-in of the CraftBukkit 1.7 server (see README): how a player clicks.
package org.bukkit.event.block;

public enum Action
{
	LEFT_CLICK_AIR, RIGHT_CLICK_AIR
}
