// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.event;

public abstract class Event {
    public Event() { }
    /**
     * isAsync is dropped here; Bukkit keeps it for isAsynchronous.
     */
    public Event(boolean isAsync) { }
    /** Plugin events override this; the stand-in finds handlers without it. */
    public HandlerList getHandlers() { return null; }
}
