// Stand-in of the CraftBukkit 1.7 server (see README): a value a plugin attaches to a block or an entity; the plugins only ask whether one is there.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue
{
	public FixedMetadataValue(Plugin plugin, Object value)
	{
	}
}
