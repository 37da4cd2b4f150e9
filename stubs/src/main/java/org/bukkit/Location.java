// Stand-in of the CraftBukkit 1.7 server (see README): a position and facing in a world.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location implements Cloneable
{
	private final World world;
	private double x, y, z;
	private float yaw, pitch;

	public Location(World world, double x, double y, double z)
	{
		this(world, x, y, z, 0, 0);
	}
	public Location(World world, double x, double y, double z, float yaw, float pitch)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}
	public World getWorld() { return world; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public float getYaw() { return yaw; }
	public float getPitch() { return pitch; }
	public int getBlockX() { return (int) Math.floor(x); }
	public int getBlockY() { return (int) Math.floor(y); }
	public int getBlockZ() { return (int) Math.floor(z); }
	public Block getBlock() { return world.getBlockAt(this); }
	public Location add(double dx, double dy, double dz) { x += dx; y += dy; z += dz; return this; }
	public Location add(Vector v) { return add(v.getX(), v.getY(), v.getZ()); }
	public Vector toVector() { return new Vector(x, y, z); }
	public Location clone() { return new Location(world, x, y, z, yaw, pitch); }
	/**
	 * Prints only the three coordinates, unlike Bukkit, which also names the world, yaw and pitch;
	 * this stub defines no equals either, so locations compare by identity.
	 */
	public String toString() { return x + " " + y + " " + z; }
	// The unit vector the yaw and pitch face
	public Vector getDirection()
	{
		double yawR = Math.toRadians(yaw), pitchR = Math.toRadians(pitch);
		return new Vector(-Math.sin(yawR) * Math.cos(pitchR), -Math.sin(pitchR), Math.cos(yawR) * Math.cos(pitchR));
	}
}
