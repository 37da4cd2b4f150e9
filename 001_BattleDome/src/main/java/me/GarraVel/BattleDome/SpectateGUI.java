package me.GarraVel.BattleDome;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SpectateGUI implements Listener
{
	/**
	 * Every GUI has this title, so the registered listener knows the GUIs that other instances open.
	 */
	private static final String title = ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Spectate players...";

	// Opens rows rows that list each online player as a copy of icon named after the player
	public void openSpectateGUI(Player viewer, Player[] online, int rows, ItemStack icon)
	{
		Inventory gui = Bukkit.createInventory(null, rows * 9, title);
		for (int i = 0; i < online.length; i++)
		{
			ItemStack head = icon.clone();
			ItemMeta meta = head.getItemMeta();
			meta.setDisplayName(online[i].getName());
			head.setItemMeta(meta);
			gui.setItem(i, head);
		}
		viewer.openInventory(gui);
	}
	// A click in the GUI is cancelled and takes the viewer to the player clicked
	@EventHandler
	public void onClick(InventoryClickEvent event)
	{
		if (!event.getInventory().getName().equals(title)) return;
		event.setCancelled(true);
		ItemStack clicked = event.getCurrentItem();
		if (clicked == null || !clicked.getItemMeta().hasDisplayName()) return;
		Player target = Bukkit.getPlayerExact(clicked.getItemMeta().getDisplayName());
		if (target == null) return;
		Player viewer = (Player) event.getWhoClicked();
		viewer.closeInventory();
		viewer.teleport(target.getLocation());
	}
}
