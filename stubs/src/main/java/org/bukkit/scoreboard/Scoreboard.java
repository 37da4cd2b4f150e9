// Stand-in of the CraftBukkit 1.7 server (see README): a scoreboard of teams and objectives.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Scoreboard
{
	private final Map<String, Team> teams = new LinkedHashMap<String, Team>();
	private final List<Objective> objectives = new ArrayList<Objective>();

	public List<Objective> getObjectives() { return objectives; }
	public Team getTeam(String name) { return teams.get(name); }
	// A new team of that name
	public Team registerNewTeam(String name)
	{
		if (teams.containsKey(name)) throw new IllegalArgumentException("Team name '" + name + "' is already in use");
		teams.put(name, new Team());
		return teams.get(name);
	}
	// A new objective of that name and criteria
	public Objective registerNewObjective(String name, String criteria)
	{
		Objective objective = new Objective(name, criteria);
		objectives.add(objective);
		return objective;
	}
}
