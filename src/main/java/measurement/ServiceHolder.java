/*
 * Holds one fixed reference to a ScreenTracker.
 */
package measurement;

public class ServiceHolder {
    public final ScreenTracker tracker;

    public ServiceHolder(ScreenTracker tracker) {
        this.tracker = tracker;
    }
}
