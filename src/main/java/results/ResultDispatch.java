package results;

import responses.Response;

public final class ResultDispatch {
    /** Hands the response to the callback. */
    public static void deliver(ResultCallback callback, Response response) {
        // Runs on the calling thread; any exception from the callback reaches the caller.
        callback.onResult(response);
    }
}
