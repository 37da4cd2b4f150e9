// Stand-in of the CraftBukkit 1.7 server (see README): the v1_7_R3 build's connection, which takes the player's packets.
package net.minecraft.server.v1_7_R3;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerConnection
{
	private final Player player;

	public PlayerConnection(Player player)
	{
		this.player = player;
	}
	// A client command packet; PERFORM_RESPAWN respawns a dead player
	public void a(PacketPlayInClientCommand packet)
	{
		if (packet.command == EnumClientCommand.PERFORM_RESPAWN) Bukkit.getServer().respawn(player);
	}
}
