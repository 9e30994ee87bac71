// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.scheduler;

public class BukkitTask {
    private final int id;
    final Runnable task;
    final long period;
    long due;
    private boolean cancelled;

    BukkitTask(int id, Runnable task, long due, long period) { this.id = id; this.task = task; this.due = due; this.period = period; }
    public int getTaskId() { return id; }
    public boolean isCancelled() { return cancelled; }
    public void cancel() { cancelled = true; }
}
