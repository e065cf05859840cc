/*
 * Posts a delayed run on the owner's worker and, when executed, hands off to the controller by
 * kind; any kind other than 2 fetches trigger URIs.
 */
package measurement;

import app.task.TaskRunnable;

/** Kind 0 fetches the trigger URIs to register, kind 2 refreshes the TCF data. */
public class DelayedTask extends Throttle {
    public final Controller controller;
    public final ThreadChecks owner;
    public final int kind;

    public DelayedTask(Controller controller, ThreadChecks owner, int kind) {
        this.controller = controller;
        this.owner = owner;
        this.kind = kind;
    }

    public void schedule(long delayMillis) {
        // The time is read from the owner's clock before posting, so pendingTime marks when the
        // delay began.
        pendingTime = owner.clock.millis();
        owner.worker.postDelayed(new TaskRunnable(owner, this, 9), delayMillis);
    }

    @Override
    public void execute() {
        if (kind == 2) {
            controller.refreshTcf();
        } else {
            controller.fetchTriggerUris();
        }
    }
}
