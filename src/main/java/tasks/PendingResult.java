package tasks;

import java.util.concurrent.Executor;

/** The result of an asynchronous task. */
public abstract class PendingResult {
    /**
     * The listener is run through executor once the task succeeds.
     */
    public abstract void addSuccessListener(Executor executor, SuccessListener listener);

    public abstract void addFailureListener(Executor executor, FailureListener listener);

    public abstract Exception getException();

    /** The value; throws CancellationException when canceled and ResultFailure when failed. */
    public abstract Object getResult();
}
