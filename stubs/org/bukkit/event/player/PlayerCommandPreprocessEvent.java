// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerCommandPreprocessEvent extends PlayerEvent implements Cancellable {
    /**
     * Unlike Bukkit, the message cannot be changed here.
     */
    private final String message;
    public PlayerCommandPreprocessEvent(Player player, String message) { super(player); this.message = message; }
    /** The typed line, leading "/" included. */
    public String getMessage() { return message; }
    private boolean cancelled;
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
