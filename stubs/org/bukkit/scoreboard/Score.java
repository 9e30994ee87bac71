// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.scoreboard;

public class Score {
    private int score;
    public int getScore() { return score; }
    public void setScore(int s) { score = s; }
}
