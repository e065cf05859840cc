/*
 * Logs at debug level an operation's class name, its identity hash and a duration computed as end
 * minus start in milliseconds.
 */
package timing;

import operations.OpLog;
import operations.Operation;

public final class Timings {

    public static void logDuration(Operation operation, long startMillis, long endMillis) {
        OpLog.debug("FINISHED %s(%d) in %d ms", operation.getClass().getSimpleName(),
                System.identityHashCode(operation), endMillis - startMillis);
    }
}
