// Stand-in of the CraftBukkit 1.7 server (see README): leather armour's colour.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta
{
	public void setColor(Color color) { this.color = color; }
}
