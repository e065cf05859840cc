package bridge;

import measurement.ThreadChecks;

/** The stored deep link; one left from an earlier launch is reset at startup. */
public class Bridge {
    public final Object target;

    public Bridge(ThreadChecks hub) {
        target = hub;
    }

    /**
     * target is always the hub given to the constructor, so these casts hold.
     */
    public boolean isReady() {
        return ((ThreadChecks) target).storage.bridgeData.get() != null;
    }

    /**
     * Reads the flag only; resetting is left to the caller.
     */
    public boolean shouldReset() {
        return ((ThreadChecks) target).storage.hasBeenOpened;
    }
}
