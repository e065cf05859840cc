package app.measurement;

/** Holds the event dispatcher and the task runner that deferred actions and callbacks use. */
public class Hub {
	public final EventDispatcher dispatcher = new EventDispatcher();
	public final TaskRunner runner = new TaskRunner();

	/**
	 * Both are initialized here, so ThreadChecks' checks pass for a hub built this way.
	 */
	public Hub() {
		dispatcher.initialize();
		runner.initialize();
	}
}
