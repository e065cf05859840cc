package operations;

import execution.OperationContext;
import util.Holder;

/** A BLE client operation; the queue runs the next one only after it calls holder.release(). */
public interface Operation {
    /**
     * A run that never calls holder.release() blocks every later operation.
     */
    void run(Holder holder, OperationContext context);
}
