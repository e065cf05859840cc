/*
 * Wraps a single-thread scheduled executor and records its one daemon thread, so tasks run now or
 * after a delay and callers can assert they are on that thread.
 */
package measurement;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** A thread of its own: tasks posted to it run there one at a time, in the order posted. */
public class Worker {
    public boolean initialized;
    private final ScheduledExecutorService executor;
    private volatile Thread thread;

    public Worker(String name) {
        // The factory stores the thread it makes, which is what checkOnWorker compares against.
        executor = Executors.newSingleThreadScheduledExecutor(task -> {
            Thread worker = new Thread(task, name);
            worker.setDaemon(true);
            thread = worker;
            return worker;
        });
    }

    public void initialize() {
        initialized = true;
    }

    public void post(Runnable task) {
        executor.execute(task);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        executor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    public void checkOnWorker() {
        // Before the first post no thread exists and thread is null, so this throws for every
        // caller.
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
