/*
 * Computes a new value from a finished source task and may throw.
 */
package tasks;

public interface Continuation {
    Object then(PendingResult source) throws Exception;
}
