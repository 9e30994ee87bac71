// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
    private final Action action;
    private final ItemStack item;
    private final Block clicked;
    private final EquipmentSlot hand;
    public PlayerInteractEvent(Player player, Action action, ItemStack item, Block clicked, EquipmentSlot hand) {
        super(player); this.action = action; this.item = item; this.clicked = clicked; this.hand = hand;
    }
    public Action getAction() { return action; }
    /** null for an empty hand. */
    public ItemStack getItem() { return item; }
    /** null for a click in the air. */
    public Block getClickedBlock() { return clicked; }
    public EquipmentSlot getHand() { return hand; }
    private boolean cancelled;
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
