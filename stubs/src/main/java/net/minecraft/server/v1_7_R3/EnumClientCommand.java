// Stand-in of the CraftBukkit 1.7 server (see README): the v1_7_R3 build's client commands.
package net.minecraft.server.v1_7_R3;

public enum EnumClientCommand
{
	PERFORM_RESPAWN
}
