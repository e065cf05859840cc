package measurement;

/** A session expires `interval` ms after it started; its id (in Storage) is its start in seconds. */
public class SessionTimer {
    public final Storage storage;
    public final long interval;

    public SessionTimer(Storage storage, long interval) {
        this.storage = storage;
        this.interval = interval;
    }

    public boolean isExpired(long now) {
        // e.g. id 100 (100000 ms) with interval 1800000 is expired only once now exceeds 1900000.
        return now - storage.sessionId.get() * 1000 > interval;
    }
}
