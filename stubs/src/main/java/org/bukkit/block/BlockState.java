// Stand-in of the CraftBukkit 1.7 server (see README): a copy of a block's type and data.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class BlockState
{
	private final Block block;
	private final Material type;
	private final byte data;

	public BlockState(Block block)
	{
		this.block = block;
		this.type = block.getType();
		this.data = block.getData();
	}
	public Block getBlock() { return block; }
	public Material getType() { return type; }
	public byte getRawData() { return data; }
	public Location getLocation() { return block.getLocation(); }
}
