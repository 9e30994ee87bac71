// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import java.util.Set;
import org.bukkit.event.Cancellable;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
    private String message, format = "<%1$s> %2$s";
    private final Set<Player> recipients;
    public AsyncPlayerChatEvent(boolean async, Player player, String message, Set<Player> recipients) {
        super(player, async); this.message = message; this.recipients = recipients;
    }
    public String getMessage() { return message; }
    public void setMessage(String m) { message = m; }
    /** Formatted with the sender's display name (%1$s) and the message (%2$s). */
    public String getFormat() { return format; }
    /**
     * Any string is accepted here; Bukkit rejects a null or malformed format.
     */
    public void setFormat(String f) { format = f; }
    /** The live set of players who receive the line. */
    public Set<Player> getRecipients() { return recipients; }
    private boolean cancelled;
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
