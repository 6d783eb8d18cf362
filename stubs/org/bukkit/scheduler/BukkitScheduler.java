// Stand-in for Bukkit's BukkitScheduler: delayed tasks, run once their tick has come while their
// plug-in is enabled.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final List<Object[]> tasks = new ArrayList<>();
    private long tick;
    private int lastId;

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        tasks.add(new Object[] {plugin, task, tick + delay});
        return ++lastId;
    }

    /** Lets the ticks pass, running each task when its tick comes. */
    public void runTicks(long ticks) {
        for (long end = tick + ticks; tick < end; ) {
            tick++;
            for (Object[] task : new ArrayList<>(tasks)) {
                if ((long) task[2] <= tick) {
                    tasks.remove(task);
                    if (((Plugin) task[0]).isEnabled()) {
                        ((Runnable) task[1]).run();
                    }
                }
            }
        }
    }
}
