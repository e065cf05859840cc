package app.measurement;

/** Receives the times of deferred measurement events and keeps the latest of each. */
public class EventDispatcher {
	public boolean initialized;
	public long processedTime;
	public long finishedTime;

	public void initialize() {
		initialized = true;
	}

	/**
	 * Each call overwrites the last time; earlier ones are not kept and no order is checked.
	 */
	public void process(long time) {
		processedTime = time;
	}

	public void finish(long time) {
		finishedTime = time;
	}
}
