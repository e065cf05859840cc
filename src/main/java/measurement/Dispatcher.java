/*
 * Lets callers require a started state and reach the Worker.
 */
package measurement;

public interface Dispatcher {
    void ensureStarted();

    Worker getWorker();
}
