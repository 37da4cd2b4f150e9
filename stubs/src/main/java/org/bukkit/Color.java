// Stand-in of the CraftBukkit 1.7 server (see README): an RGB colour, compared by value.
package org.bukkit;

public final class Color
{
	public static final Color BLACK = new Color(0x000000);
	public static final Color RED = new Color(0xFF0000);
	public static final Color GREEN = new Color(0x008000);
	public static final Color BLUE = new Color(0x0000FF);
	private final int rgb;

	private Color(int rgb)
	{
		this.rgb = rgb;
	}
	public boolean equals(Object o) { return o instanceof Color && ((Color) o).rgb == rgb; }
	public int hashCode() { return rgb; }
	public String toString() { return String.format("#%06X", rgb); }
}
