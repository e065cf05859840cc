/*
 * Turns a success value into the next task and may throw.
 */
package tasks;

public interface SuccessStep {
    PendingResultImpl then(Object value) throws Exception;
}
