package app.measurement;

/** Checks that a hub component exists and is initialized before it is used. */
public final class ThreadChecks {
	private ThreadChecks() {
	}

	public static void checkDispatcher(EventDispatcher dispatcher) {
		check(dispatcher, dispatcher != null && dispatcher.initialized);
	}

	public static void checkRunner(TaskRunner runner) {
		check(runner, runner != null && runner.initialized);
	}

	/**
	 * Null is tested first, so a missing component counts as not created even when initialized is
	 * false.
	 */
	public static void check(Object component, boolean initialized) {
		if (component == null) {
			throw new IllegalStateException("Component not created");
		}
		if (!initialized) {
			throw new IllegalStateException("Component not initialized: " + component.getClass());
		}
	}
}
