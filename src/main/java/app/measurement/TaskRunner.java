package app.measurement;

import measurement.Worker;

/** The measurement task runner: a worker thread of its own, on which posted tasks run in order. */
public class TaskRunner extends Worker {
	public TaskRunner() {
		super("Measurement Worker");
	}

	/**
	 * A public form of checkOnWorker for callers outside the Worker hierarchy.
	 */
	public void checkOnWorkerThread() {
		checkOnWorker();
	}
}
