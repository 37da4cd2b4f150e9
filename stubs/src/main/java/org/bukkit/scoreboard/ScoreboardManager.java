// Stand-in of the CraftBukkit 1.7 server (see README): makes scoreboards and keeps them, so deaths can be counted.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

public class ScoreboardManager
{
	private final Scoreboard main = new Scoreboard();
	private final List<Scoreboard> boards = new ArrayList<Scoreboard>();

	public Scoreboard getMainScoreboard() { return main; }
	public List<Scoreboard> getScoreboards() { return boards; }
	// A new empty scoreboard
	public Scoreboard getNewScoreboard()
	{
		Scoreboard board = new Scoreboard();
		boards.add(board);
		return board;
	}
}
