/*
 * Tests for PendingResultImpl, a result that completes once: with a value, with an exception or by
 * being canceled. The tests check how listeners are dispatched and how continuations pass on
 * values, failures and cancellation. D runs work at once. ex only collects runnables in posted, so
 * a test decides when listeners run. done builds a failed or canceled result, and via chains a
 * continuation that returns inner, either through onSuccessTask or through continueWithTask.
 */
package tasks;

import static org.junit.Assert.*;

import app.task.TaskRunnable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import org.junit.Test;
import taskhelpers.Tasks;

public class PendingResultImplTest {
    static final Executor D = ResultExecutors.direct;
    static final Exception E = new Exception("e");
    final List<Runnable> posted = new ArrayList<>();
    final List<Object> told = new ArrayList<>();
    final Executor ex = posted::add;

    static PendingResultImpl done(boolean cancel) {
        PendingResultImpl r = new PendingResultImpl();
        if (cancel) r.cancel(); else r.setException(E);
        return r;
    }

    static PendingResultImpl via(PendingResultImpl src, PendingResultImpl inner, boolean step) {
        return step ? src.onSuccessTask(D, v -> inner) : src.continueWithTask(D, s -> inner);
    }

    @Test
    public void listenersAreToldOnceThroughTheirExecutor() {
        PendingResultImpl r = new PendingResultImpl();
        r.addSuccessListener(ex, told::add);
        r.addFailureListener(ex, told::add);
        r.addCompleteListener(ex, told::add);
        assertTrue(posted.isEmpty());
        r.setResult("v");
        ((ListenerEntry) ((TaskRunnable) posted.get(1)).second).listener = null;
        r.addCompleteListener(ex, told::add);
        PendingResultImpl f = new PendingResultImpl();
        f.addFailureListener(ex, told::add);
        f.addFailureListener(ex, told::add);
        // Clears the listener of the entry at the head of f's queue before f fails.
        f.listeners.peek().listener = null;
        f.setException(E);
        f.addSuccessListener(ex, told::add);
        // Completing and adding listeners after completion have posted five runnables to ex, and
        // none of them has told anything yet.
        assertEquals(5, posted.size());
        assertTrue(posted.get(0) instanceof TaskRunnable);
        assertTrue(told.isEmpty());
        posted.forEach(Runnable::run);
        r.flushListeners();
        f.addSuccessListener(D, told::add);
        f.addFailureListener(D, told::add);
        // Of all that was posted and added, only these four calls get through: the value, the
        // result object from one complete listener, and the exception twice.
        assertEquals(List.of("v", r, E, E), told);
    }

    @Test
    public void completesOnceAndGetResultReportsHow() {
        PendingResultImpl r = new PendingResultImpl();
        assertThrows(IllegalStateException.class, r::getResult);
        // Only the first cancel succeeds; after that every way of completing is refused, by
        // returning false or by throwing IllegalStateException.
        assertTrue(r.cancel());
        assertFalse(r.cancel());
        assertFalse(r.trySetResult(1));
        assertThrows(IllegalStateException.class, () -> r.setResult(1));
        assertThrows(IllegalStateException.class, () -> r.setException(E));
        assertThrows(CancellationException.class, r::getResult);
        // A failed result's getResult wraps the exception in ResultFailure, with the exception as
        // its cause.
        assertSame(E, assertThrows(ResultFailure.class, done(false)::getResult).getCause());
        assertEquals(2, Tasks.forResult(2).getResult());
    }

    @Test
    public void continueWithMapsValueUnwrapsFailureAndFollowsCancel() {
        PendingResultImpl src = Tasks.forResult(2);
        assertEquals(3, src.continueWith(D, s -> (int) s.getResult() + 1).getResult());
        // The continuation rethrows through getResult, yet the derived result holds E itself and
        // not its ResultFailure wrapper.
        assertSame(E, done(false).continueWith(D, PendingResult::getResult).getException());
        assertSame(E, src.continueWith(D, s -> { throw E; }).getException());
        // A canceled source gives a canceled result, even though the continuation would return 1.
        assertTrue(done(true).continueWith(D, s -> 1).canceled);
    }

    @Test
    public void taskContinuationsFollowTheReturnedTask() {
        for (boolean step : new boolean[] {false, true}) {
            PendingResultImpl src = Tasks.forResult(1), inner = new PendingResultImpl();
            PendingResultImpl out = via(src, inner, step);
            // The returned result stays open until inner completes, and then takes inner's value,
            // failure or cancellation.
            assertThrows(IllegalStateException.class, out::getResult);
            inner.setResult("x");
            assertEquals("x", out.getResult());
            assertSame(E, via(src, done(false), step).getException());
            assertTrue(via(src, done(true), step).canceled);
            assertEquals("Continuation returned null",
                    via(src, null, step).getException().getMessage());
        }
        // onSuccessTask on a failed or canceled source passes that on without calling the
        // continuation, so the null inner never causes the "returned null" error.
        assertSame(E, via(done(false), null, true).getException());
        assertTrue(via(done(true), null, true).canceled);
    }
}
