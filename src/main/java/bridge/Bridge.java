package bridge;

import measurement.Flags;
import measurement.ThreadChecks;

/** The stored deep link: ready once stored, due for reset when older than the timeout. */
public class Bridge {
    public final Object target;

    public Bridge(ThreadChecks hub) {
        target = hub;
    }

    public boolean isReady() {
        return ((ThreadChecks) target).storage.bridgeTime.get() > 0;
    }

    public boolean shouldReset() {
        ThreadChecks hub = (ThreadChecks) target;
        return hub.clock.millis() - hub.storage.bridgeTime.get() > (Long) Flags.deepLinkTimeout.get(null);
    }
}
