package me.GarraVel.BattleDome;

public class Permissions
{
	/**
	 * The permission nodes of the commands, as plugin.yml declares them.
	 */
	public String CanStart = "battledome.start";
	public String CanControl = "battledome.control";
	public String CanTeam = "battledome.team";
	public String CanFood = "battledome.food";
	public String CanSet = "battledome.setdome";
	public String CanRedeem = "battledome.redeem";
	public String CanPick = "battledome.obsidian";
	public String CanConfig = "battledome.rlconfig";
}
