package me.GarraVel.BattleDome;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.FallingBlock;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class Tornado
{
	// A whirl of falling blocks around a centre that moves by direction times speed each tick, for time ticks
	public static void spawnTornado(Plugin plugin, Location location, Material material, byte data, final Vector direction, final double speed, int amountOfBlocks, final long time, final boolean spew, final boolean explode)
	{
		final Location centre = location.clone();
		final List<FallingBlock> blocks = new ArrayList<FallingBlock>();
		for (int i = 0; i < amountOfBlocks; i++)
		{
			FallingBlock block = centre.getWorld().spawnFallingBlock(centre, material, data);
			block.setDropItem(false);
			blocks.add(block);
		}
		new BukkitRunnable()
		{
			private long ticks = 0;

			@Override
			public void run()
			{
				// Each block climbs the funnel by its index and circles the centre on a wider circle the higher it is
				if (this.ticks < time)
				{
					this.ticks++;
					centre.add(direction.clone().multiply(speed));
					for (int i = 0; i < blocks.size(); i++)
					{
						double height = 10.0 * i / blocks.size();
						double angle = this.ticks * 0.5 + i * 2.4;
						blocks.get(i).teleport(centre.clone().add(Math.cos(angle) * (1 + height / 2), height, Math.sin(angle) * (1 + height / 2)));
					}
					return;
				}
				// At the end the blocks are thrown outwards or removed, and the centre may explode
				for (FallingBlock block : blocks)
				{
					if (spew)
					{
						block.setVelocity(block.getLocation().toVector().subtract(centre.toVector()).setY(0).normalize().setY(1));
					} else
					{
						block.remove();
					}
				}
				if (explode)
				{
					centre.getWorld().createExplosion(centre, 4F);
				}
				this.cancel();
			}
		}.runTaskTimer(plugin, 1L, 1L);
	}
}
