/*
 * Holds an Engine whose start opens a new session when the stored one has expired.
 */
package measurement;

public class EngineHolder extends BaseController {
    public final Engine engine = new Engine();

    public EngineHolder(ThreadChecks owner) {
        super(owner);
    }

    public final class Engine {
        public void start() {
            long now = owner.clock.millis();
            if (owner.storage.isSessionExpired(now)) {
                // The id is the start time in seconds; for example, now at 5,000,000 ms stores
                // 5000.
                owner.storage.sessionId.set(now / 1000);
            }
        }
    }
}
