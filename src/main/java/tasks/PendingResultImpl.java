/*
 * Holds a one-shot outcome (a value, an exception or a cancellation) and a concurrent queue of
 * listener entries. Adding an entry queues it and then flushes, and completing sets the outcome
 * under the lock and then flushes. Because of this, an entry added before or after completion is
 * polled out exactly once. Each polled entry is posted to its own executor, as a TaskRunnable or,
 * for kind 0, as a direct onCanceled call.
 */
package tasks;

import app.task.TaskRunnable;
import checks.Checks;

import java.util.Queue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

/** A task that completes once; each listener, added before or after that, is told once. */
public class PendingResultImpl extends PendingResult {
    public final Queue<ListenerEntry> listeners = new ConcurrentLinkedQueue<>();
    public boolean canceled;
    private volatile boolean complete;
    private Object value;
    private Exception exception;

    @Override
    public void addSuccessListener(Executor executor, SuccessListener listener) {
        add(new ListenerEntry(executor, listener, 28));
    }

    @Override
    public void addFailureListener(Executor executor, FailureListener listener) {
        add(new ListenerEntry(executor, listener, 27));
    }

    public void addCompleteListener(Executor executor, CompleteListener listener) {
        add(new ListenerEntry(executor, listener, 26));
    }

    /** The next three start kinds 24, 25 and 29 when this task completes. */
    public PendingResultImpl continueWith(Executor executor, Continuation continuation) {
        return add(new ContinuationListener(executor, continuation, 24));
    }

    public PendingResultImpl continueWithTask(Executor executor, Continuation continuation) {
        return add(new ContinuationListener(executor, continuation, 25));
    }

    public PendingResultImpl onSuccessTask(Executor executor, SuccessStep step) {
        return add(new ListenerEntry(executor, step, 29));
    }

    /**
     * Returns entry.result. By ListenerEntry's constructor, that is null for kinds 26 to 28 and a
     * fresh task for kinds 24, 25 and 29.
     */
    private PendingResultImpl add(ListenerEntry entry) {
        listeners.add(entry);
        flushListeners();
        return entry.result;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    @Override
    public Object getResult() {
        // Fails until complete. Cancellation is checked before the exception, and a value is
        // returned only when neither is set.
        Checks.checkState("Task is not yet complete", complete);
        if (canceled) {
            throw new CancellationException("Task is already canceled.");
        }
        if (exception != null) {
            throw new ResultFailure(exception);
        }
        return value;
    }

    public void setResult(Object value) {
        // Unlike trySetResult, which returns false, this throws when the task is already complete.
        Checks.checkState("Task is already complete", trySetResult(value));
    }

    public boolean trySetResult(Object value) {
        return complete(value, null, false);
    }

    public void setException(Exception e) {
        Checks.checkState("Task is already complete", complete(null, e, false));
    }

    public boolean cancel() {
        return complete(null, null, true);
    }

    private boolean complete(Object value, Exception e, boolean cancel) {
        // The check and the writes share one lock, so only one of two racing completers wins.
        // Flushing runs outside the lock, so direct executors never run listeners while it is
        // held.
        synchronized (this) {
            if (complete) {
                return false;
            }
            this.value = value;
            exception = e;
            canceled = cancel;
            complete = true;
        }
        flushListeners();
        return true;
    }

    /** Once complete, takes every waiting entry and posts it where the outcome concerns it. */
    public void flushListeners() {
        if (!complete) {
            return;
        }
        ListenerEntry entry;
        while ((entry = listeners.poll()) != null) {
            int kind = entry.kind;
            // A cancel entry is dropped without a call when the task succeeds or fails.
            if (kind == 0) {
                if (canceled) {
                    entry.executor.execute(((CancelListener) entry.listener)::onCanceled);
                }
            } else if (kind == 27 ? exception != null : kind != 28 || !canceled && exception == null) {
                entry.executor.execute(new TaskRunnable(this, entry, kind));
            }
        }
    }
}
