// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.entity;

import org.bukkit.Location;

public class Snowball extends Projectile {
    public Snowball(Location location) { super(location, EntityType.SNOWBALL); }
}
