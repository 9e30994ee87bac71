// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.command;

/** A plugin.yml command; run by Bukkit.dispatchCommand. */
public class PluginCommand extends Command {
    private final String usage;
    private CommandExecutor executor;
    public PluginCommand(String name, String usage) { super(name); this.usage = usage; }
    public void setExecutor(CommandExecutor e) { executor = e; }
    /** Without an executor, or when it returns false, the sender gets the usage, as Bukkit. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        boolean ok = executor != null && executor.onCommand(sender, this, label, args);
        if (!ok) for (String line : usage.replace("<command>", label).split("\n")) sender.sendMessage(line);
        return ok;
    }
}
