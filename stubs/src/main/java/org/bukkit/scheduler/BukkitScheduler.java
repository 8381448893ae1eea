// Stand-in for the Bukkit API, which no registry reachable here serves: one thread stands for the
// server's main thread, which runs each command and each task.
package org.bukkit.scheduler;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final ScheduledExecutorService main = Executors.newSingleThreadScheduledExecutor(task -> {
		Thread thread = new Thread(task, "Server thread");
		thread.setDaemon(true);
		return thread;
	});
	private final Map<Integer, Future<?>> tasks = new ConcurrentHashMap<Integer, Future<?>>();
	private final AtomicInteger ids = new AtomicInteger();

	/** Runs the task on the main thread after the delay, in ticks of which there are 20 a second. */
	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		int id = ids.incrementAndGet();
		tasks.put(id, main.schedule(task, delay * 50, TimeUnit.MILLISECONDS));
		return id;
	}

	/** Runs the task on the main thread as soon as it is free. */
	public <T> Future<T> callSyncMethod(JavaPlugin plugin, Callable<T> task) {
		return main.submit(task);
	}

	public void cancelTask(int id) {
		Future<?> task = tasks.remove(id);
		if (task != null) task.cancel(false);
	}

	public void cancelTasks(JavaPlugin plugin) {
		// Ends every task and the thread itself. Bukkit cancels only this plug-in's tasks.
		main.shutdownNow();
	}
}
