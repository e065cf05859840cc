/*
 * Checks measurement building blocks directly: configuration flag defaults and overrides, the
 * three forms of DeferredAction, and DeferredCallback handing its values to its owner on the
 * runner thread. drain posts an empty FutureTask and waits for it, so tasks queued before it have
 * finished.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.measurement.i1_2;
import core.Host;
import io.flutter.embedding.engine.FlutterJNI;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasurementPartsTest {
    private static void drain(TaskRunner runner) throws Exception {
        FutureTask<Void> barrier = new FutureTask<>(() -> { }, null);
        runner.post(barrier);
        barrier.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void configFlagsGiveDefaultsOrStoredValues() {
        // Thirty flags are registered, and id 99, which matches no listed flag, yields 500.
        assertEquals(30, FlagRegistry.flags.size());
        assertEquals("https://app-measurement.com/a", ConfigFlag.UploadUrl.getValue());
        assertEquals(1000, ConfigFlag.MaxErrorEventsPerDay.getValue());
        assertEquals(86400000L, ConfigFlag.ConfigCacheTime.getValue());
        assertEquals(500L, ConfigFlag.MinimumUploadDelay.getValue());
        assertEquals(500L, new ConfigFlag(99).getValue());
        assertEquals("", ConfigFlag.PrimaryString.getValue());
        // 2147483648 is one past Integer.MAX_VALUE, so an int flag reads it back as
        // Integer.MIN_VALUE through narrowing. The finally block puts back 10000.
        i1_2.a.set("measurement.upload.max_conversions_per_day", 2147483648L);
        try {
            assertEquals(Integer.MIN_VALUE, ConfigFlag.MaxConversionsPerDay.getValue());
        } finally {
            i1_2.a.set("measurement.upload.max_conversions_per_day", 10000L);
        }
    }

    @Test
    public void deferredActionsReachDispatcherAndEngine() {
        Hub hub = new Hub();
        new DeferredAction(hub.dispatcher, 42L).run();
        assertEquals(42L, hub.dispatcher.processedTime);

        Session session = new Session(hub);
        // Running the session's pending action finishes the dispatcher at 7 and clears pending.
        session.pending = new DeferredAction(session, 7L);
        session.pending.run();
        assertEquals(7L, hub.dispatcher.finishedTime);
        assertNull(session.pending);
        // With the dispatcher uninitialized, the session form throws IllegalStateException.
        hub.dispatcher.initialized = false;
        assertThrows(IllegalStateException.class, () -> new DeferredAction(session, 8L).run());

        FlutterJNI jni = new FlutterJNI();
        // A detached engine ignores texture id 3; once the engine is attached, only 4 is
        // unregistered.
        new DeferredAction(3L, jni).run();
        jni.attached = true;
        new DeferredAction(4L, jni).run();
        assertEquals(List.of(4L), jni.unregisteredTextures);
    }

    @Test
    public void deferredCallbackHandsOnToOwnerOnRunnerThread() throws Exception {
        Hub hub = new Hub();
        Host owner = new Host();
        owner.target = new EngineHolder(hub);
        CountDownLatch gate = new CountDownLatch(1);
        // Blocks the runner until the gate opens, which shows that run() only posts the hand-off.
        // owner.first stays null until the gate is released and the runner is drained.
        hub.runner.post(() -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        new DeferredCallback(owner, 100L, 2000L).run();
        assertNull(owner.first);
        gate.countDown();
        drain(hub.runner);
        assertEquals(100L, owner.first);
        assertEquals(2000L, owner.second);
        // An uninitialized runner makes run() throw rather than post.
        hub.runner.initialized = false;
        assertThrows(IllegalStateException.class, () -> new DeferredCallback(owner, 1L, 1L).run());
    }
}
