// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends Event implements Cancellable {
    private final InventoryView view;
    private final int rawSlot;
    public InventoryClickEvent(InventoryView view, int rawSlot) { this.view = view; this.rawSlot = rawSlot; }
    public InventoryView getView() { return view; }
    public int getRawSlot() { return rawSlot; }
    /**
     * Typed Player here, while Bukkit's getWhoClicked returns HumanEntity.
     */
    public Player getWhoClicked() { return view.getPlayer(); }
    private boolean cancelled;
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
