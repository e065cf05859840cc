/*
 * Wraps an operation for the priority queue. Ordering is by priority, then by a creation number
 * shared across all instances. The operation runs with the holder and context it is handed.
 */
package core;

import execution.OperationContext;
import operations.Operation;
import util.Holder;

import java.util.concurrent.atomic.AtomicLong;

/** An operation in the queue: higher priority first, the same priority first in first out. */
public class QueuedOperation implements Comparable<QueuedOperation> {
    private static final AtomicLong sequence = new AtomicLong();
    public final Operation operation;
    private final int priority;
    /**
     * Taken from the shared counter when the operation is built, so equal priorities come out
     * first in, first out.
     */
    private final long order = sequence.getAndIncrement();

    public QueuedOperation(Operation operation, int priority) {
        this.operation = operation;
        this.priority = priority;
    }

    @Override
    public int compareTo(QueuedOperation other) {
        // The arguments are swapped so the higher priority sorts first: priorities 5 and 1 give
        // -1, putting the 5 ahead.
        int byPriority = Integer.compare(other.priority, priority);
        return byPriority != 0 ? byPriority : Long.compare(order, other.order);
    }

    public void run(Holder holder, OperationContext context) {
        operation.run(holder, context);
    }
}
