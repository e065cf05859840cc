/*
 * Pairs one long value with a target so a step can run later as a Runnable. The constructor used
 * sets kind, and run casts target back to the matching type for that kind.
 */
package app.measurement;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.Objects;

public final class DeferredAction implements Runnable {
	public final int kind;
	public final long value;
	public final Object target;
	
	public DeferredAction(EventDispatcher dispatcher, long value) {
		kind = 0;
		this.value = value;
		Objects.requireNonNull(dispatcher);
		target = dispatcher;
	}
	
	@Override
	public void run() {
		switch(kind) {
			case 0:
				((EventDispatcher) target).process(value);
				break;
			case 1:
				var session = (Session) target;
				EventDispatcher dispatcher = session.hub.dispatcher;
				ThreadChecks.checkDispatcher(dispatcher);
				dispatcher.finish(value);
				// This line runs only after the dispatcher check and finish return, so if either
				// throws, session.pending keeps its previous value.
				session.pending = null;
				break;
			default:
				var jni = (FlutterJNI) target;
				if (jni.isAttached())
					jni.unregisterTexture(value);
		}
	}
	
	public DeferredAction(Session session, long value) {
		kind = 1;
		this.value = value;
		Objects.requireNonNull(session);
		target = session;
	}
	
	public DeferredAction(long value, FlutterJNI flutterJNI) {
		kind = 2;
		this.value = value;
		target = flutterJNI;
	}
}
