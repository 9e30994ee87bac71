// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.event;

/** Handlers are found by PluginManager.registerEvents; this list only has to exist. */
public class HandlerList { }
