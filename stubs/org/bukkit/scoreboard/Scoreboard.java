// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

/** Plain state: the sidebar players see comes from packets (standin.Client), not from here. */
public class Scoreboard {
    private final Map<String, Objective> objectives = new LinkedHashMap<>();
    /** Throws IllegalArgumentException for a name already registered, as Bukkit. */
    public Objective registerNewObjective(String name, String criteria) {
        if (objectives.containsKey(name)) throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        Objective o = new Objective();
        objectives.put(name, o);
        return o;
    }
    public Objective getObjective(String name) { return objectives.get(name); }
}
