/*
 * Reaches the task runner through the owner's target, which must be an EngineHolder, checks the
 * runner, and posts a RunnableAdapter built from this object and 9.
 */
package app.measurement;

import common.RunnableAdapter;
import core.Host;

import java.util.Objects;

/**
 * Posts a follow-up task for the owner onto its task runner.
 */
public final class DeferredCallback implements Runnable {
	public final Host owner;
	public final long delay;
	public final long interval;
	
	public DeferredCallback(Host owner, long delay, long interval) {
		Objects.requireNonNull(owner);
		this.owner = owner;
		this.delay = delay;
		this.interval = interval;
	}
	
	@Override
	public void run() {
		// If the owner's target is not an EngineHolder, this cast throws ClassCastException when
		// the task runs.
		TaskRunner runner = ((EngineHolder) this.owner.target).hub.runner;
		ThreadChecks.checkRunner(runner);
		runner.post(new RunnableAdapter(this, 9));
	}
}
