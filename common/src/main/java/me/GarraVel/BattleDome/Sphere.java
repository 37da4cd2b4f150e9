/*
 * Builds lists of block locations for three shapes (a ball, a box and a cylinder wall) by scanning
 * every offset in a cube or square around an anchor block and keeping those that pass a distance
 * test. Each method makes a new list on each call and shares no state with the others. A radius of
 * 0 gives an empty list, since no squared distance is below 0.
 */
package me.GarraVel.BattleDome;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class Sphere
{
	// Every block location within the radius, or only the outer shell when hollow
	public static List<Location> generateSphere(Location centre, int radius, boolean hollow)
	{
		List<Location> blocks = new ArrayList<Location>();
		for (int x = -radius; x <= radius; x++)
		{
			for (int y = -radius; y <= radius; y++)
			{
				for (int z = -radius; z <= radius; z++)
				{
					int distance = x * x + y * y + z * z;
					// The strict less-than keeps offsets strictly inside the radius: for radius 2
					// only the 27 offsets of the 3×3×3 cube pass (squared distance at most 3),
					// while (2,0,0) at exactly 4 fails. Hollow then also drops everything under
					// (radius-1)², which for radius 2 is just the centre, leaving 26.
					if (distance < radius * radius && !(hollow && distance < (radius - 1) * (radius - 1)))
					{
						// Offsets are added to the floored block coordinates, so a centre at x
						// 10.7 is treated as block 10.
						blocks.add(new Location(centre.getWorld(), centre.getBlockX() + x, centre.getBlockY() + y, centre.getBlockZ() + z));
					}
				}
			}
		}
		return blocks;
	}
	// Every block location between the two corners
	public static List<Location> getCuboid(Location corner1, Location corner2)
	{
		List<Location> blocks = new ArrayList<Location>();
		// Each axis runs from the smaller to the larger corner, both inclusive, so the corners may
		// come in any order: (2,70,5) and (-1,68,5) give 4×3×1 = 12 blocks. The world is taken
		// from corner1.
		for (int x = Math.min(corner1.getBlockX(), corner2.getBlockX()); x <= Math.max(corner1.getBlockX(), corner2.getBlockX()); x++)
		{
			for (int y = Math.min(corner1.getBlockY(), corner2.getBlockY()); y <= Math.max(corner1.getBlockY(), corner2.getBlockY()); y++)
			{
				for (int z = Math.min(corner1.getBlockZ(), corner2.getBlockZ()); z <= Math.max(corner1.getBlockZ(), corner2.getBlockZ()); z++)
				{
					blocks.add(new Location(corner1.getWorld(), x, y, z));
				}
			}
		}
		return blocks;
	}
	// The wall of a cylinder standing on base, one block thick
	public static List<Location> getCylinder(Location base, int radius, int height)
	{
		List<Location> blocks = new ArrayList<Location>();
		for (int x = -radius; x <= radius; x++)
		{
			for (int z = -radius; z <= radius; z++)
			{
				int distance = x * x + z * z;
				// Keeps a one-block ring in the horizontal plane: for radius 3, offsets with 4 ≤
				// x²+z² < 9, such as (2,2) at 8, but not (1,1) at 2 or (3,0) at 9. That gives 16
				// columns, each stacked height times upward from the base block's Y.
				if (distance < radius * radius && distance >= (radius - 1) * (radius - 1))
				{
					for (int y = 0; y < height; y++)
					{
						blocks.add(new Location(base.getWorld(), base.getBlockX() + x, base.getBlockY() + y, base.getBlockZ() + z));
					}
				}
			}
		}
		return blocks;
	}
}
