package tasks;

import java.util.concurrent.Executor;

/**
 * A listener waiting on a task; kind is the TaskRunnable kind posted on completion (0: a cancel
 * listener). Kinds 24, 25 and 29 complete a result of their own through onSuccess, onFailure and
 * onCanceled.
 */
public class ListenerEntry implements SuccessListener, FailureListener, CancelListener {
    public final Executor executor;
    public final int kind;
    /** The lock for the listener call; for kind 29, the SuccessStep. */
    public final Object target;
    public Object listener;
    public final PendingResultImpl result;

    public ListenerEntry(Executor executor, Object listener, int kind) {
        this.executor = executor;
        this.listener = listener;
        this.kind = kind;
        // Above 28 the target is the listener itself; otherwise it is this entry.
        target = kind > 28 ? listener : this;
        // Only kinds 24, 25 and 29 own a result; for kinds 0, 26, 27 and 28 it stays null.
        result = kind == 24 || kind == 25 || kind > 28 ? new PendingResultImpl() : null;
    }

    public ListenerEntry(Executor executor, CancelListener listener) {
        // Kind 0 marks a cancel listener, posted only on cancellation.
        this(executor, listener, 0);
    }

    @Override
    public void onSuccess(Object value) {
        result.setResult(value);
    }

    @Override
    public void onFailure(Exception e) {
        result.setException(e);
    }

    @Override
    public void onCanceled() {
        result.cancel();
    }
}
