// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/** Cancelling only spares blocks (the stand-in breaks none); players are hurt either way, as in Bukkit. */
public class EntityExplodeEvent extends Event implements Cancellable {
    private final Entity entity;
    private final Location location;
    public EntityExplodeEvent(Entity entity, Location location) { this.entity = entity; this.location = location; }
    public Entity getEntity() { return entity; }
    public Location getLocation() { return location; }
    private boolean cancelled;
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
