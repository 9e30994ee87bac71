// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import standin.Host;

/** The server's static face; its state lives in standin.Host. */
public final class Bukkit {
    private static final Server server = new Server();
    private static final PluginManager pluginManager = new PluginManager();
    private static final BukkitScheduler scheduler = new BukkitScheduler();
    private static final ScoreboardManager scoreboards = new ScoreboardManager();
    private static final ConsoleCommandSender console = new ConsoleCommandSender();

    private Bukkit() { }
    public static Server getServer() { return server; }
    public static PluginManager getPluginManager() { return pluginManager; }
    public static BukkitScheduler getScheduler() { return scheduler; }
    public static ScoreboardManager getScoreboardManager() { return scoreboards; }
    public static ConsoleCommandSender getConsoleSender() { return console; }
    /**
     * A fixed string in this stub; a real server reports the build it is running.
     */
    public static String getVersion() { return "git-Standin-1 (MC: 1.16.1)"; }
    /** A copy, in join order. */
    public static Collection<Player> getOnlinePlayers() { return List.copyOf(Host.online.values()); }
    public static Player getPlayerExact(String name) { return Host.online.get(name); }
    public static Player getPlayer(UUID id) { return Host.online.values().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null); }
    /**
     * Only the one host world is found here, while Bukkit looks the name up among all loaded
     * worlds.
     */
    public static World getWorld(String name) { return Host.world.getName().equals(name) ? Host.world : null; }
    /**
     * The owner is ignored here, whereas Bukkit makes it the inventory's holder.
     */
    public static Inventory createInventory(Player owner, int size, String title) { return new Inventory(size, title); }
    public static int broadcastMessage(String message) { Host.print("[broadcast] " + message); return Host.online.size(); }

    /**
     * Runs a plugin command or alias; otherwise a player is told "Unknown command" and a console line
     * prints as "[console] ran: LINE". An exception in the command is logged.
     */
    public static boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        PluginCommand c = Host.commands.get(words[0].toLowerCase());
        if (c == null) {
            if (sender instanceof Player) sender.sendMessage("Unknown command. Type \"/help\" for help.");
            else Host.print("[console] ran: " + line);
            return false;
        }
        try { return c.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length)); }
        catch (RuntimeException e) {
            Host.log("Unhandled exception executing command '" + line + "'", e);
            sender.sendMessage("\u00a7cAn internal error occurred while attempting to perform this command");
            return false;
        }
    }
}
