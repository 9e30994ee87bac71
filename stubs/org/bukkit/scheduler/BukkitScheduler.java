// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.bukkit.plugin.java.JavaPlugin;

/** Runs tasks on the ticks the host advances (20 a second); "asynchronous" tasks run on the tick too. */
public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long now;
    private int nextId = 1;

    /** A delay below 1 means the next tick; a period below 0 means once. */
    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable r, long delay, long period) {
        // The plugin is ignored, so null is accepted; Bukkit throws IllegalArgumentException for a
        // null plugin.
        BukkitTask t = new BukkitTask(nextId++, r, now + Math.max(delay, 1), period);
        tasks.add(t);
        return t;
    }
    public BukkitTask runTaskLater(JavaPlugin plugin, Runnable r, long delay) { return runTaskTimer(plugin, r, delay, -1); }
    public BukkitTask runTask(JavaPlugin plugin, Runnable r) { return runTaskLater(plugin, r, 0); }
    public BukkitTask runTaskLaterAsynchronously(JavaPlugin plugin, Runnable r, long delay) { return runTaskLater(plugin, r, delay); }
    public BukkitTask runTaskAsynchronously(JavaPlugin plugin, Runnable r) { return runTask(plugin, r); }
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable r, long delay, long period) { return runTaskTimer(plugin, r, delay, period).getTaskId(); }

    /** Advances one tick and runs what is due, in order; a throwing task is logged and the rest go on. */
    public void tick() {
        now++;
        List<BukkitTask> due = new ArrayList<>();
        for (BukkitTask t : tasks) if (!t.isCancelled() && t.due <= now) due.add(t);
        due.sort(Comparator.comparingLong((BukkitTask t) -> t.due).thenComparingInt(BukkitTask::getTaskId));
        for (BukkitTask t : due) {
            if (t.isCancelled()) continue;
            if (t.period < 0) t.cancel(); else t.due = now + Math.max(t.period, 1);
            try { t.task.run(); } catch (Throwable e) { standin.Host.log("Task #" + t.getTaskId() + " generated an exception", e); }
        }
        tasks.removeIf(BukkitTask::isCancelled);
    }
}
