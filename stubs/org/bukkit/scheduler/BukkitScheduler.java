// Bukkit/Spigot API stand-in, not the real thing.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private final List<Runnable> tickers = new ArrayList<>();
    private long tick;

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        long[] next = {tick + delay};
        tickers.add(() -> {
            if (tick == next[0]) {
                next[0] += period;
                task.run();
            }
        });
        return tickers.size();
    }

    public void tick() {
        tick++;
        tickers.forEach(Runnable::run);
    }
}
