package core;

/**
 * A small mutable node of two values plus a target. It serves as a callback holding its operands
 * (first, second), as the owner of a deferred callback (target), and as a link in a
 * ToStringBuilder chain (first is the value, second the next node).
 */
public class Host {
    public Object target;
    public Object first;
    public Object second;

    public Host() {
    }

    public Host(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /** A bare chain node; neither argument is kept. */
    public Host(int kind, boolean flag) {
    }

    /** A failed trigger-URI registration (kind 0): requeues the URI, retried after a doubling backoff. */
    public void onFailure(Throwable failure) {
        measurement.Controller controller = (measurement.Controller) second;
        // Cleared first, so the retry can start a new registration.
        controller.triggerRegistrationPending = false;
        // Requeued before the retry is posted, so processNextTriggerUri finds it.
        controller.pendingTriggerUris().add((measurement.TriggerUri) first);
        controller.owner.logger.error.log(failure, "registerTriggerAsync failed with throwable");
        // The backoff is in seconds and doubles after each use: starting at 1, retries come after
        // 1 s, 2 s, 4 s.
        controller.owner.worker.postDelayed(controller::processNextTriggerUri, controller.triggerBackoff * 1000L);
        controller.triggerBackoff *= 2;
    }
}
