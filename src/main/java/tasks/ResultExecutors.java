/*
 * Shares one DirectExecutor, which runs each task on the calling thread.
 */
package tasks;

public final class ResultExecutors {
    public static final DirectExecutor direct = new DirectExecutor();
}
