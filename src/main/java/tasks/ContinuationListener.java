package tasks;

import java.util.concurrent.Executor;

/** A continuation waiting on a task (kind 24 continueWith, 25 continueWithTask). */
public class ContinuationListener extends ListenerEntry {
    public final Continuation continuation;

    public ContinuationListener(Executor executor, Continuation continuation, int kind) {
        // No plain listener; the continuation is kept in its own field.
        super(executor, null, kind);
        this.continuation = continuation;
    }
}
