// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public class Server {
    public PluginManager getPluginManager() { return Bukkit.getPluginManager(); }
}
