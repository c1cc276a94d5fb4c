package kd.bos.threads;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for the host platform's thread pool: runs background work, and lets the host wait
 * until all of it is done.
 */
public class HostThreadPool {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "host-pool");
        thread.setDaemon(true);
        return thread;
    });

    private static final Queue<Future<?>> PENDING = new ConcurrentLinkedQueue<>();

    public static void execute(Runnable task) {
        PENDING.add(EXECUTOR.submit(task));
    }

    /**
     * Waits for all background work; a task's failure is thrown here.
     */
    public static void awaitAll() throws Exception {
        for (Future<?> task = PENDING.poll(); task != null; task = PENDING.poll()) {
            task.get();
        }
    }
}
