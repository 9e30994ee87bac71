// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import standin.Host;

public class PluginManager {
    private record Handler(EventPriority priority, Listener listener, Method method) { }
    private final List<Handler> handlers = new ArrayList<>();

    /** Every one-parameter @EventHandler method of the listener's class. */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method m : listener.getClass().getDeclaredMethods()) {
            EventHandler h = m.getAnnotation(EventHandler.class);
            if (h == null || m.getParameterCount() != 1) continue;
            m.setAccessible(true);
            handlers.add(new Handler(h.priority(), listener, m));
        }
    }
    /** Runs, LOWEST to MONITOR, each handler whose parameter type the event is; a throwing handler is logged. */
    public void callEvent(Event event) {
        for (EventPriority p : EventPriority.values()) {
            for (Handler h : List.copyOf(handlers)) {
                // ignoreCancelled is not read; Bukkit skips such a handler when the event is
                // already cancelled.
                if (h.priority != p || !h.method.getParameterTypes()[0].isInstance(event)) continue;
                try { h.method.invoke(h.listener, event); }
                catch (InvocationTargetException e) { Host.log("Could not pass event " + event.getClass().getSimpleName() + " to " + h.listener.getClass().getSimpleName(), e.getCause()); }
                catch (IllegalAccessException e) { throw new IllegalStateException(e); }
            }
        }
    }
    /** ProtocolLib is reported enabled; so is the plugin while it is. */
    public boolean isPluginEnabled(String name) {
        return name.equals("ProtocolLib") || Host.plugin != null && Host.plugin.isEnabled() && name.equals(Host.plugin.getDescription().getName());
    }
}
