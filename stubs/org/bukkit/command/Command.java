// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.command;

public class Command {
    private final String name;
    public Command(String name) { this.name = name; }
    /** The registered name, whichever alias was typed. */
    public String getName() { return name; }
}
