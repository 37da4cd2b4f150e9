// Stand-in of the CraftBukkit 1.7 server (see README): an entity with a place, a velocity and metadata.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.Vector;

public class Entity
{
	private final EntityType type;
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private int fireTicks;
	private int teleports;
	private final Map<String, FixedMetadataValue> metadata = new HashMap<String, FixedMetadataValue>();

	public Entity(EntityType type, Location location)
	{
		this.type = type;
		this.location = location.clone();
	}
	public EntityType getType() { return type; }
	public Location getLocation() { return location.clone(); }
	public World getWorld() { return location.getWorld(); }
	public Vector getVelocity() { return velocity.clone(); }
	public void setVelocity(Vector velocity) { this.velocity = velocity.clone(); }
	public int getFireTicks() { return fireTicks; }
	public void setFireTicks(int ticks) { fireTicks = ticks; }
	public void setMetadata(String key, FixedMetadataValue value) { metadata.put(key, value); }
	public boolean hasMetadata(String key) { return metadata.containsKey(key); }
	public void remove() { getWorld().removeEntity(this); }
	// How often the entity was teleported, so a move can tell a plugin moved it
	public int getTeleports() { return teleports; }
	// Puts the entity at the location
	public boolean teleport(Location location)
	{
		this.location = location.clone();
		teleports++;
		return true;
	}
	public String toString() { return type + " at " + location; }
}
