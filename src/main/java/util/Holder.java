package util;

import java.util.concurrent.CountDownLatch;

/** Carries a value; as the queue's latch, complete() waits until release() is called. */
public class Holder {
    public Object value;
    /**
     * A count of one: a single release() frees every waiter, and later calls do nothing.
     */
    private final CountDownLatch released = new CountDownLatch(1);

    /** The kind is not kept. */
    public Holder(int kind) {
    }

    public void release() {
        released.countDown();
    }

    public void complete() throws InterruptedException {
        // Blocks with no timeout.
        released.await();
    }
}
