package app.measurement;

/** Gives a deferred callback's owner access to the hub its follow-up runs on. */
public class EngineHolder {
	/**
	 * Set once at construction and never replaced, so every follow-up uses this hub.
	 */
	public final Hub hub;

	public EngineHolder(Hub hub) {
		this.hub = hub;
	}
}
