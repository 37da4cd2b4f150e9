// Stand-in of the CraftBukkit 1.7 server (see README): what owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder
{
}
