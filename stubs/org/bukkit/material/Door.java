// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.material;

/** No door material exists in this stand-in's world, so a block's data is never a Door; it only compiles. */
public class Door extends MaterialData {
    private boolean topHalf;
    public boolean isTopHalf() { return topHalf; }
    public void setTopHalf(boolean top) { topHalf = top; }
}
