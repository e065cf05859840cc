/*
 * Base for measurement components that share one ThreadChecks owner. initialize may run only once,
 * and it raises the owner's initialized count before setting the flag that checkInitialized tests.
 * checkOnWorker hands off to the owner's worker.
 */
package measurement;

import checks.Checks;

public class BaseController {
    public final ThreadChecks owner;
    public boolean initialized;

    public BaseController(ThreadChecks owner) {
        this.owner = owner;
    }

    public void initialize() {
        Checks.checkState("Can't initialize twice", !initialized);
        owner.initializedCount.incrementAndGet();
        initialized = true;
    }

    public void checkOnWorker() {
        owner.worker.checkOnWorker();
    }

    public void checkInitialized() {
        Checks.checkState("Not initialized", initialized);
    }
}
