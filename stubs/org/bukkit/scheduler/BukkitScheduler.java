// Stand-in for the Bukkit server and API, written for the JnR plug-in; not the real Bukkit.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final List<Long> due = new ArrayList<Long>();
	private final List<Runnable> tasks = new ArrayList<Runnable>();
	private long tick;
	private int lastId;

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		due.add(tick + delay);
		tasks.add(task);
		return ++lastId;
	}

	/** Lets that many ticks (20 a second) pass, running each task whose delay is over. */
	public void advance(long ticks) {
		// Time moves only through advance.
		tick += ticks;
		for (int i = 0; i < tasks.size();) {
			if (due.get(i) <= tick) {
				due.remove(i);
				tasks.remove(i).run();
			} else {
				i++;
			}
		}
	}
}
