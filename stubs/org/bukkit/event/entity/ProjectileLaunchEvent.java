// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Extends Event directly, unlike Bukkit's class, which extends EntitySpawnEvent.
 */
public class ProjectileLaunchEvent extends Event implements Cancellable {
    private final Projectile projectile;
    public ProjectileLaunchEvent(Projectile projectile) { this.projectile = projectile; }
    public Projectile getEntity() { return projectile; }
    private boolean cancelled;
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
