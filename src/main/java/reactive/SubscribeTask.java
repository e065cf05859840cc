package reactive;

import io.reactivex.Observer;

/** Hands an observer its subscription handle. */
public class SubscribeTask {
    public final Observer<Object> downstream;

    /**
     * downstream is fixed once built; it is the observer that receives the handle.
     */
    public SubscribeTask(Observer<Object> downstream) {
        this.downstream = downstream;
    }
}
