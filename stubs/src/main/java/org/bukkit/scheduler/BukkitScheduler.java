// Stand-in for the Bukkit API, which no registry reachable here serves: tasks run on a timer thread.
package org.bukkit.scheduler;

import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Timer timer = new Timer(true);
	private int tasks;

	/** Runs the task on another thread after the delay, in ticks of which there are 20 a second. */
	public int scheduleAsyncDelayedTask(JavaPlugin plugin, final Runnable task, long delay) {
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				task.run();
			}
		}, delay * 50);
		return ++tasks;
	}

	public void cancelTasks(JavaPlugin plugin) {
		timer.cancel();
	}
}
