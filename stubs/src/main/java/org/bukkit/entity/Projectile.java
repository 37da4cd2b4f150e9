// Stand-in of the CraftBukkit 1.7 server (see README): a thrown entity and who threw it.
package org.bukkit.entity;

import org.bukkit.Location;

public class Projectile extends Entity
{
	private final LivingEntity shooter;

	public Projectile(EntityType type, Location location, LivingEntity shooter)
	{
		super(type, location);
		this.shooter = shooter;
	}
	public LivingEntity getShooter() { return shooter; }
}
