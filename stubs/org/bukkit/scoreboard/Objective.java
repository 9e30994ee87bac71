// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Objective {
    private final Map<String, Score> scores = new HashMap<>();
    /**
     * Does nothing here; in Bukkit it shows the objective in that slot.
     */
    public void setDisplaySlot(DisplaySlot s) { }
    public Score getScore(String entry) { return scores.computeIfAbsent(entry, k -> new Score()); }
}
