// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event implements Cancellable {
    private final Entity entity;
    /**
     * Fixed here; Bukkit's class also lets listeners change it with setFoodLevel.
     */
    private final int level;
    public FoodLevelChangeEvent(Entity entity, int level) { this.entity = entity; this.level = level; }
    public Entity getEntity() { return entity; }
    public int getFoodLevel() { return level; }
    private boolean cancelled;
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
