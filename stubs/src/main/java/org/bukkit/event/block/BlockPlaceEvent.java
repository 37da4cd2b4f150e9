// Stand-in of the CraftBukkit 1.7 server (see README): a player has placed a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event
{
	private final Block block;
	private final Player player;

	public BlockPlaceEvent(Block block, Player player)
	{
		this.block = block;
		this.player = player;
	}
	public Block getBlock() { return block; }
	public Player getPlayer() { return player; }
}
