package measurement;

/** Work that runs once for each pending time; 0 means nothing is due. */
public abstract class Throttle {
    /**
     * Volatile so a time set on one thread is seen by the others.
     */
    public volatile long pendingTime;

    public abstract void execute();
}
