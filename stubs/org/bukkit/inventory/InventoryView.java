// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

/** An open inventory window. */
public class InventoryView {
    private final Player player;
    private final String title;
    /**
     * The top inventory is not kept here; Bukkit's view returns it from getTopInventory.
     */
    public InventoryView(Inventory top, Player player, String title) { this.player = player; this.title = title; }
    public Player getPlayer() { return player; }
    public String getTitle() { return title; }
}
