/*
 * Exercises TaskRunnable, whose kind argument selects what run() does with the first and second
 * objects. The kinds tested hand a value to a consumer, deliver to an RxJava observer, run queued
 * operations by priority, and execute or finish requests. The run helper builds a TaskRunnable and
 * calls run() on the test thread. Kind 6 is the exception: it blocks, so it gets its own thread.
 * got collects everything delivered.
 */
package app.task;

import static org.junit.Assert.*;

import android.graphics.Typeface;
import core.Host;
import core.OperationQueueOwner;
import core.QueuedOperation;
import disposables.Handle;
import fonts.FontRequestState;
import io.reactivex.Scheduler;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import reactive.ObserverWorker;
import reactive.SubscribeTask;
import requests.PendingRequest;
import requests.RequestTracker;
import requests.TrackedRequest;
import responses.Response;
import util.Holder;
import widget.TypefaceTarget;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    final List<Object> got = new ArrayList<>();

    static void run(Object first, Object second, int kind) {
        new TaskRunnable(first, second, kind).run();
    }

    @Test
    public void kinds1And2HandOverTheValue() {
        FontRequestState state = new FontRequestState();
        state.target = (TypefaceTarget) got::add;
        run(state, Typeface.DEFAULT, 1);
        // With no target, the second typeface is dropped without an error.
        state.target = null;
        run(state, Typeface.MONOSPACE, 1);
        run((callbacks.ValueConsumer) got::add, "v", 2);
        assertEquals(List.of(Typeface.DEFAULT, "v"), got);
    }

    @Test
    public void kinds3To5DeliverToTheObserver() {
        TestObserver<Object> observer = new TestObserver<>();
        // The trampoline worker runs scheduled work at once on the calling thread, so assertions
        // can follow directly.
        Scheduler.Worker worker = Schedulers.trampoline().createWorker();
        ObserverWorker ow = new ObserverWorker(observer, worker);
        Handle handle = new Handle() {
            public void dispose() { got.add("disposed"); }
            public boolean isDisposed() { return false; }
        };
        // Kind 5 ties the handle to the subscription, so disposing the observer later disposes the
        // handle.
        run(handle, new SubscribeTask(observer), 5);
        run("a", ow, 4);
        Exception e = new Exception();
        // Kind 4 delivers a value and kind 3 delivers an error, after which the worker is
        // disposed.
        run(e, ow, 3);
        observer.assertValues("a").assertError(e);
        assertTrue(worker.isDisposed());
        observer.dispose();
        assertEquals(List.of("disposed"), got);
    }

    @Test
    public void kind6RunsOperationsByPriorityOneAtATime() throws Exception {
        OperationQueueOwner owner = new OperationQueueOwner();
        LinkedBlockingQueue<Holder> holders = new LinkedBlockingQueue<>();
        String[] names = {"a1", "b5", "c1", "d5"};
        for (String n : names) {
            // Priority is the digit in each name: a1 and c1 get 1, while b5 and d5 get 5.
            owner.client.queue.add(new QueuedOperation((h, c) -> {
                got.add(n);
                holders.add(h);
            }, n.charAt(1) - '0'));
        }
        // A daemon thread, so a runner still waiting on the queue cannot keep the JVM alive.
        Thread thread = new Thread(new TaskRunnable(null, owner, 6));
        thread.setDaemon(true);
        thread.start();
        Holder first = holders.take();
        // The next operation waits until the running one releases its holder.
        assertNull(holders.poll(100, TimeUnit.MILLISECONDS));
        // Releasing a holder lets the next operation start; three more releases run the rest.
        first.release();
        for (int i = 0; i < 3; i++) {
            holders.take().release();
        }
        // Higher priority runs first and equal priorities keep insertion order: b5, d5, then a1,
        // c1.
        assertEquals(List.of("b5", "d5", "a1", "c1"), got);
    }

    @Test
    public void kinds7And8RunAndFinishRequests() {
        Response response = new Response() {};
        PendingRequest request = new PendingRequest(got::add);
        // Kind 7 runs the request through the executor and passes the response to the request's
        // callback.
        run(request, (requests.RequestExecutor) r -> r == request ? response : null, 7);
        assertEquals(List.of(response), got);
        RequestTracker tracker = new RequestTracker();
        TrackedRequest tracked = new TrackedRequest();
        tracker.active.add(tracked);
        // Kind 8 marks the request completed and removes it from the tracker's active set.
        run(tracked, tracker, 8);
        assertTrue(tracked.completed);
        assertTrue(tracker.active.isEmpty());
    }

    @Test
    public void toStringNamesTheCallbackOfKind0Only() {
        Host callback = new Host();
        // Only kind 0 names its callback; other kinds keep the default class@hash form from
        // Object.
        assertEquals("TaskRunnable{" + callback + "}", new TaskRunnable(null, callback, 0).toString());
        TaskRunnable other = new TaskRunnable(null, callback, 2);
        assertEquals(TaskRunnable.class.getName() + "@" + Integer.toHexString(other.hashCode()),
                other.toString());
    }
}
