// Stand-in of the CraftBukkit 1.7 server (see README): a block kept by its coordinates, with its data and metadata.
package org.bukkit.block;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.metadata.FixedMetadataValue;

/**
 * Keeps type, data and metadata in plain fields, and metadata holds one value per key, where
 * Bukkit keeps one for each plugin.
 */
public class Block
{
	private final World world;
	private final int x, y, z;
	private Material type;
	private byte data;
	private final Map<String, FixedMetadataValue> metadata = new HashMap<String, FixedMetadataValue>();

	public Block(World world, int x, int y, int z, Material type)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.type = type;
	}
	public World getWorld() { return world; }
	public Location getLocation() { return new Location(world, x, y, z); }
	public Material getType() { return type; }
	public void setType(Material type) { this.type = type; }
	public byte getData() { return data; }
	public void setData(byte data) { this.data = data; }
	public BlockState getState() { return new BlockState(this); }
	public void setMetadata(String key, FixedMetadataValue value) { metadata.put(key, value); }
	public boolean hasMetadata(String key) { return metadata.containsKey(key); }
	public String toString() { return "block " + x + " " + y + " " + z + ": " + type + " data " + data + " metadata " + metadata.keySet(); }
}
