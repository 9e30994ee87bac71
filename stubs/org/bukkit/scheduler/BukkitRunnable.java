// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private BukkitTask task;

    public BukkitTask runTaskTimer(JavaPlugin plugin, long delay, long period) { return schedule(Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period)); }
    public BukkitTask runTaskLater(JavaPlugin plugin, long delay) { return schedule(Bukkit.getScheduler().runTaskLater(plugin, this, delay)); }
    /**
     * A second schedule replaces the first here; Bukkit throws IllegalStateException.
     */
    private BukkitTask schedule(BukkitTask t) { return task = t; }
    /** Throws IllegalStateException when not yet scheduled, as Bukkit does. */
    public void cancel() {
        if (task == null) throw new IllegalStateException("Not scheduled yet");
        task.cancel();
    }
}
