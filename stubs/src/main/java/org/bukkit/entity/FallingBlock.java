// Stand-in of the CraftBukkit 1.7 server (see README): a falling block of a material and data.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;

public class FallingBlock extends Entity
{
	private final Material material;
	private boolean dropItem = true;

	public FallingBlock(Location location, Material material, byte data)
	{
		super(EntityType.FALLING_BLOCK, location);
		this.material = material;
	}
	public Material getMaterial() { return material; }
	public boolean getDropItem() { return dropItem; }
	public void setDropItem(boolean drop) { dropItem = drop; }
	public String toString() { return super.toString() + " " + material + " drops " + dropItem; }
}
