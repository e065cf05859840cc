/*
 * A listener that is handed the finished PendingResult through onComplete.
 */
package tasks;

public interface CompleteListener {
    void onComplete(PendingResult result);
}
