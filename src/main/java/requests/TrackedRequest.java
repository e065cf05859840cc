/*
 * Marks whether a request has finished; volatile, so other threads see the change.
 */
package requests;

public class TrackedRequest {
    public volatile boolean completed;
}
