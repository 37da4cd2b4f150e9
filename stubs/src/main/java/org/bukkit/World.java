// Stand-in of the CraftBukkit 1.7 server (see README): the one flat world: stone below y 64, grass at 64, air above.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Firework;
import org.bukkit.entity.LivingEntity;

public class World
{
	private final Map<Long, Block> blocks = new HashMap<Long, Block>();
	private final List<Entity> entities = new ArrayList<Entity>();
	private Location spawn = new Location(this, 0, 65, 0);
	private long time;

	public Location getSpawnLocation() { return spawn.clone(); }
	public boolean setSpawnLocation(int x, int y, int z) { spawn = new Location(this, x, y, z); return true; }
	public long getTime() { return time; }
	public void setTime(long time) { this.time = time; }
	public List<Entity> getEntities() { return new ArrayList<Entity>(entities); }
	public void save() {}
	public <T> void playEffect(Location location, Effect effect, T data) {}
	public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }
	// The block kept at these coordinates, made from the flat world's layers when first asked for
	public Block getBlockAt(int x, int y, int z)
	{
		long key = ((long) (x & 0x3FFFFFF) << 38) | ((long) (z & 0x3FFFFFF) << 12) | (y & 0xFFF);
		Block block = blocks.get(key);
		if (block == null)
		{
			block = new Block(this, x, y, z, y < 64 ? Material.STONE : y == 64 ? Material.GRASS : Material.AIR);
			blocks.put(key, block);
		}
		return block;
	}
	// Adds an entity to the world's list
	public <T extends Entity> T addEntity(T entity)
	{
		entities.add(entity);
		return entity;
	}
	// Takes an entity off the world's list
	public void removeEntity(Entity entity)
	{
		entities.remove(entity);
	}
	// A new entity of the type; the firework and the living ones are kept
	public Entity spawnEntity(Location location, EntityType type)
	{
		if (type == EntityType.FIREWORK) return addEntity(new Firework(location));
		return addEntity(new LivingEntity(type, location));
	}
	// A block that falls from this location
	public FallingBlock spawnFallingBlock(Location location, Material material, byte data)
	{
		return addEntity(new FallingBlock(location, material, data));
	}
	// An explosion of that power, as the server's explode does it
	public boolean createExplosion(Location location, float power)
	{
		Bukkit.getServer().explode(location, power);
		return true;
	}
}
