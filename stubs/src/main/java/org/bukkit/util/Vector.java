// Stand-in of the CraftBukkit 1.7 server (see README): a direction or velocity.
package org.bukkit.util;

/**
 * Compared by identity here, since equals is not overridden; Bukkit compares coordinates within a
 * small epsilon.
 */
public class Vector implements Cloneable
{
	private double x, y, z;

	public Vector(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public Vector setY(double y) { this.y = y; return this; }
	public Vector add(Vector v) { x += v.x; y += v.y; z += v.z; return this; }
	public Vector subtract(Vector v) { x -= v.x; y -= v.y; z -= v.z; return this; }
	public Vector multiply(double m) { x *= m; y *= m; z *= m; return this; }
	public double length() { return Math.sqrt(x * x + y * y + z * z); }
	public Vector normalize() { return multiply(1 / length()); }
	public Vector clone() { return new Vector(x, y, z); }
	public String toString() { return x + "," + y + "," + z; }
}
