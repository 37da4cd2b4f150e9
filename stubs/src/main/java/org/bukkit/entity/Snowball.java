// Stand-in of the CraftBukkit 1.7 server (see README): a thrown snowball.
package org.bukkit.entity;

public class Snowball extends Projectile
{
	public Snowball(LivingEntity shooter)
	{
		super(EntityType.SNOWBALL, shooter.getLocation(), shooter);
	}
}
