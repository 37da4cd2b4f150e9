// Stand-in of the CraftBukkit 1.7 server (see README): a living entity with potion effects, equipment and a name tag.
package org.bukkit.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Keeps one potion effect per type; adding one replaces the old one and returns true, where Bukkit
 * returns false unless forced.
 */
public class LivingEntity extends Entity
{
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	private final EntityEquipment equipment = new EntityEquipment();
	private String customName;
	Player killer;

	public LivingEntity(EntityType type, Location location)
	{
		super(type, location);
	}
	public boolean addPotionEffect(PotionEffect effect) { effects.put(effect.getType(), effect); return true; }
	public void removePotionEffect(PotionEffectType type) { effects.remove(type); }
	public boolean hasPotionEffect(PotionEffectType type) { return effects.containsKey(type); }
	public EntityEquipment getEquipment() { return equipment; }
	public String getCustomName() { return customName; }
	public void setCustomName(String name) { customName = name; }
	public void setCustomNameVisible(boolean visible) {}
	public Player getKiller() { return killer; }
	public String toString() { return super.toString() + (customName == null ? "" : " named " + customName) + " " + equipment; }
}
