/*
 * Keeps tracked requests in a concurrent set, so several threads can add and remove them.
 */
package requests;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The requests still running. */
public class RequestTracker {
    public final Set<TrackedRequest> active = ConcurrentHashMap.newKeySet();
}
