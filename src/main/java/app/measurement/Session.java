package app.measurement;

/** A measurement session on a hub; pending holds the action that will finish it, if any. */
public class Session {
	public final Hub hub;
	/**
	 * A single slot: setting it replaces any earlier action.
	 */
	public DeferredAction pending;

	public Session(Hub hub) {
		this.hub = hub;
	}
}
