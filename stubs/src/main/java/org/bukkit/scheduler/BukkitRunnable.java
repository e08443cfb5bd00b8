// Bukkit API stand-in
package org.bukkit.scheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable
{
    public static final List<Thread> running = new CopyOnWriteArrayList<>();

    /**
     * Returns null, where Bukkit returns the scheduled BukkitTask.
     */
    public BukkitTask runTaskAsynchronously(Plugin plugin)
    {
        Thread thread = new Thread(this);
        running.add(thread);
        thread.start();
        return null;
    }
}
