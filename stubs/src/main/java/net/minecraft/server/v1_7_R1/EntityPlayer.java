// Stand-in of the CraftBukkit 1.7 server (see README): the v1_7_R1 build's server-side player.
package net.minecraft.server.v1_7_R1;

import org.bukkit.entity.Player;

public class EntityPlayer
{
	public final PlayerConnection playerConnection;

	public EntityPlayer(Player player)
	{
		playerConnection = new PlayerConnection(player);
	}
}
