// Stand-in of the CraftBukkit 1.7 server (see README): a player's score on an objective.
package org.bukkit.scoreboard;

public class Score
{
	private int score;

	public int getScore() { return score; }
	public void setScore(int score) { this.score = score; }
}
