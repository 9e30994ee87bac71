// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.entity;

import org.bukkit.Location;

public class Arrow extends Projectile {
    public Arrow(Location location) { super(location, EntityType.ARROW); }
}
