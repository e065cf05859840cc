package reactive;

import io.reactivex.Observer;

/** An observer whose events are delivered on a worker; the worker is disposed after onError. */
public class ObserverWorker {
    public final Observer<Object> downstream;
    /**
     * A Scheduler.Worker runs its tasks one at a time, in the order given.
     */
    public final io.reactivex.Scheduler.Worker worker;

    public ObserverWorker(Observer<Object> downstream, io.reactivex.Scheduler.Worker worker) {
        this.downstream = downstream;
        this.worker = worker;
    }
}
