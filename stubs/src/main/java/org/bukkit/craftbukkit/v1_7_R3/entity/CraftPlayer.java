// Stand-in of the CraftBukkit 1.7 server (see README): the v1_7_R3 build's player, whose handle takes packets.
package org.bukkit.craftbukkit.v1_7_R3.entity;

import net.minecraft.server.v1_7_R3.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player
{
	private final EntityPlayer handle = new EntityPlayer(this);

	public CraftPlayer(String name, boolean op, Location location)
	{
		super(name, op, location);
	}
	public EntityPlayer getHandle() { return handle; }
}
