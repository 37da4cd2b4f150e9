// Stand-in of the CraftBukkit 1.7 server (see README): one entity hurts another.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageByEntityEvent extends Event
{
	private final Entity damager;
	private final Entity entity;

	public EntityDamageByEntityEvent(Entity damager, Entity entity)
	{
		this.damager = damager;
		this.entity = entity;
	}
	public Entity getDamager() { return damager; }
	public Entity getEntity() { return entity; }
}
