// Stand-in of the CraftBukkit 1.7 server (see README): a value a plugin attaches to a block or an entity.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue
{
	private final Plugin plugin;
	private final Object value;

	public FixedMetadataValue(Plugin plugin, Object value)
	{
		this.plugin = plugin;
		this.value = value;
	}
	public Plugin getOwningPlugin() { return plugin; }
	public Object value() { return value; }
}
