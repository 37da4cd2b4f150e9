// Stand-in of the CraftBukkit 1.7 server (see README): sounds the plugins play.
package org.bukkit;

public enum Sound
{
	AMBIENCE_CAVE, ANVIL_USE, CLICK, ENDERDRAGON_GROWL, PORTAL_TRAVEL
}
