// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class CraftItemEvent extends Event implements Cancellable {
    private final Player who;
    public CraftItemEvent(Player who) { this.who = who; }
    public Player getWhoClicked() { return who; }
    private boolean cancelled;
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
