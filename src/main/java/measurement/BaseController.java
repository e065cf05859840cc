package measurement;

import checks.Checks;

/** The base of the hub's components. */
public class BaseController {
    public final ThreadChecks owner;
    public boolean initialized;

    public BaseController(ThreadChecks owner) {
        this.owner = owner;
    }

    /** Marks it initialized and counts it into the hub's initializedCount. */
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
