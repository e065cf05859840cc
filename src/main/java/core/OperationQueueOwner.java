package core;

import java.util.concurrent.PriorityBlockingQueue;

/** Owns a BLE client whose operations wait in a priority queue for the queue thread. */
public class OperationQueueOwner {
    public final Client client = new Client();

    public static class Client {
        /**
         * Unbounded and ordered by QueuedOperation.compareTo; take blocks while it is empty.
         */
        public final PriorityBlockingQueue<QueuedOperation> queue = new PriorityBlockingQueue<>();
    }
}
