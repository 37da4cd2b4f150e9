// Stand-in of the CraftBukkit 1.7 server (see README): an online player: messages, permissions, visibility and scoreboard.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Keeps player state in plain fields; playSound and playEffect do nothing, and hidePlayer only
 * feeds canSee, where Bukkit sends each of these to the player's client.
 */
public class Player extends HumanEntity implements OfflinePlayer, CommandSender
{
	private final boolean op;
	private final Set<Player> hidden = new HashSet<Player>();
	private boolean canPickupItems = true;
	private boolean dead;
	private Scoreboard scoreboard;

	public Player(String name, boolean op, Location location)
	{
		super(name, location);
		this.op = op;
	}
	public Player getPlayer() { return this; }
	public boolean isOp() { return op; }
	public boolean isDead() { return dead; }
	public void setDead(boolean dead, Player killer) { this.dead = dead; this.killer = killer; }
	public boolean hasPermission(String node) { return Bukkit.getServer().hasPermission(this, node); }
	public void sendMessage(String message) { Bukkit.getServer().print("[" + getName() + "] " + ChatColor.stripColor(message)); }
	public void playSound(Location location, Sound sound, float volume, float pitch) {}
	public <T> void playEffect(Location location, Effect effect, T data) {}
	public void hidePlayer(Player player) { hidden.add(player); }
	public boolean canSee(Player player) { return !hidden.contains(player); }
	public boolean getCanPickupItems() { return canPickupItems; }
	public void setCanPickupItems(boolean pickup) { canPickupItems = pickup; }
	public Scoreboard getScoreboard() { return scoreboard == null ? Bukkit.getScoreboardManager().getMainScoreboard() : scoreboard; }
	public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }
	public void kickPlayer(String reason) { Bukkit.getServer().kick(this, reason); }
}
