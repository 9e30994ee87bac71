package org.bitbucket.melvitor.TroubleInCrafterTown.tct.iTag;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired by TagMain for each player-info entry a player receives; the tag set here is the name the
 * receiver sees above the named player.
 */
public class AsyncNameTagReciveEvent extends Event {
    /**
     * Bukkit finds an event's listeners through the static getHandlerList, so every instance
     * shares this one list.
     */
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final Player namedPlayer;
    private String tag;

    public AsyncNameTagReciveEvent(Player player, Player namedPlayer, String tag) {
        this.player = player;
        this.namedPlayer = namedPlayer;
        this.tag = tag;
    }

    public Player getPlayer() {
        return player;
    }

    public Player getNamedPlayer() {
        return namedPlayer;
    }

    public String getTag() {
        return tag;
    }

    /**
     * The tag set here is what TagMain sends, cut to 16 characters.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
