// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.entity;

import org.bukkit.Location;

public class Projectile extends Entity {
    private Entity shooter;
    public Projectile(Location location, EntityType type) { super(location, type); }
    /**
     * Bukkit types the shooter as ProjectileSource; this stub uses Entity.
     */
    public Entity getShooter() { return shooter; }
    public void setShooter(Entity shooter) { this.shooter = shooter; }
}
