// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.entity;

import org.bukkit.Location;

/** Explodes when its fuse runs out (World.tick). */
public class TNTPrimed extends Entity {
    private int fuseTicks = 80;
    private float yield = 4;
    public TNTPrimed(Location location) { super(location, EntityType.PRIMED_TNT); }
    public int getFuseTicks() { return fuseTicks; }
    public void setFuseTicks(int t) { fuseTicks = t; }
    public float getYield() { return yield; }
    public void setYield(float y) { yield = y; }
}
