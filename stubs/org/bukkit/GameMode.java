// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit;

public enum GameMode { SURVIVAL, CREATIVE, SPECTATOR }
