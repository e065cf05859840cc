package requests;

import results.ResultCallback;

/** A request waiting to be executed; its response goes to callback. */
public class PendingRequest {
    /**
     * Final: each request answers to one callback.
     */
    public final ResultCallback callback;

    public PendingRequest(ResultCallback callback) {
        this.callback = callback;
    }
}
