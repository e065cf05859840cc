package measurement;

public class EngineHolder extends BaseController {
    public final Engine engine = new Engine();

    public EngineHolder(ThreadChecks owner) {
        super(owner);
    }

    /** The session engine. */
    public final class Engine {
        /** Starts a new session, its id the start time in seconds, unless one is running. */
        public void start() {
            Storage storage = owner.storage;
            long now = owner.clock.millis();
            if (storage.isSessionExpired(now)) {
                storage.sessionId.set(now / 1000);
            }
        }
    }
}
