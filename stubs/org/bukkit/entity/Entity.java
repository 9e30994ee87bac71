// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private final EntityType type;
    private final UUID uuid = UUID.randomUUID();
    private Location location;
    private int ticksLived;
    protected boolean dead;

    public Entity(Location location, EntityType type) { this.location = location.clone(); this.type = type; }
    public EntityType getType() { return type; }
    public UUID getUniqueId() { return uuid; }
    /** A copy: changing it does not move the entity. */
    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.getWorld(); }
    /** Refuses a location with no world, as a server does. */
    public boolean teleport(Location to) {
        if (to.getWorld() == null) throw new IllegalArgumentException("location.world cannot be null");
        location = to.clone();
        return true;
    }
    public boolean isDead() { return dead; }
    public boolean isValid() { return !dead; }
    public void remove() { dead = true; }
    public int getTicksLived() { return ticksLived; }
    public void setTicksLived(int t) { ticksLived = t; }
}
