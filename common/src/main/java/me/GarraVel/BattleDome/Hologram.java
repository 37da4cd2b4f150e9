package me.GarraVel.BattleDome;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class Hologram
{
	private String[] lines;

	// The lines of text, the first one on top
	public Hologram(String... lines)
	{
		this.lines = lines;
	}
	// Spawns one named entity a line, the last line at the location and each other a quarter block above the next
	public void show(Location location)
	{
		for (int i = 0; i < lines.length; i++)
		{
			Location line = location.clone().add(0, (lines.length - 1 - i) * 0.25, 0);
			LivingEntity entity = (LivingEntity) location.getWorld().spawnEntity(line, EntityType.HORSE);
			entity.setCustomName(lines[i]);
			entity.setCustomNameVisible(true);
		}
	}
}
