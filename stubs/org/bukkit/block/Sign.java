// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.block;

public class Sign extends BlockState {
    Sign(Block block) { super(block); }
    public String getLine(int i) { return lines[i]; }
    public void setLine(int i, String text) { lines[i] = text; }
}
