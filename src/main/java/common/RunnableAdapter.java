package common;

import app.measurement.DeferredCallback;

/** Runs the follow-up work of the object it was built with; kind 9 is a DeferredCallback's. */
public final class RunnableAdapter implements Runnable {
    public final Object target;
    public final int kind;

    public RunnableAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 9, the only kind posted: hands the callback's delay and interval on to its owner.
        DeferredCallback callback = (DeferredCallback) target;
        callback.owner.first = callback.delay;
        callback.owner.second = callback.interval;
    }
}
