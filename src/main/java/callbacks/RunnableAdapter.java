package callbacks;

import app.measurement.DeferredCallback;
import app.task.TaskRunnable;
import measurement.ScreenTracker;
import measurement.ServiceHolder;

/** Runs the follow-up work of the object it was built with; kind picks which. */
public class RunnableAdapter implements Runnable {
    public final Object target;
    public final int kind;

    public RunnableAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every kind but 9 takes the kind-8 path, so any other kind fails there with a
        // ClassCastException.
        if (kind == 9) {
            // A DeferredCallback's follow-up: hands its delay and interval on to its owner.
            DeferredCallback callback = (DeferredCallback) target;
            callback.owner.first = callback.delay;
            callback.owner.second = callback.interval;
            return;
        }
        // Kind 8: posts the reconnect of a kind-21 task's tracker to the worker.
        ScreenTracker tracker = ((ServiceHolder) ((TaskRunnable) target).second).tracker;
        // Posted, not called, so the reconnect runs on the owner's worker thread rather than the
        // caller's.
        tracker.owner.worker.post(tracker::reconnect);
    }
}
