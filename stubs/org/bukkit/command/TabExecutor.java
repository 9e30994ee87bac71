// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.command;

import java.util.List;

public interface TabExecutor extends CommandExecutor {
    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
