// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.block;

public enum BlockFace {
    UP(1), DOWN(-1);
    private final int modY;
    BlockFace(int modY) { this.modY = modY; }
    public int getModY() { return modY; }
}
