/*
 * Reads a finished future's result through Guava's Futures.getDone, without blocking.
 */
package app.task;

import com.google.common.util.concurrent.Futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class FutureResults {
    public static Object getDone(Future<?> future) throws ExecutionException {
        // A future that is not done throws IllegalStateException.
        return Futures.getDone(future);
    }
}
