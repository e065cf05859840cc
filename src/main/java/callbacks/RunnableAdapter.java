package callbacks;

import app.task.TaskRunnable;
import measurement.ScreenTracker;
import measurement.ServiceHolder;

/** Kind 8, the only kind: posts the reconnect of a kind-21 task's tracker to the worker. */
public class RunnableAdapter implements Runnable {
    public final Object target;
    public final int kind;

    public RunnableAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ScreenTracker tracker = ((ServiceHolder) ((TaskRunnable) target).second).tracker;
        tracker.owner.worker.post(tracker::reconnect);
    }
}
