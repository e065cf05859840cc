/*
 * Exercises BridgeHelper wrappers around one MeasurementService. The areas covered are log
 * dispatch through AppMeasurement, event routing from client and router holders, URI recording
 * into preferences, aging of the stored time, consent codes and the kind-only constructor.
 * onWorker posts a FutureTask to the service worker and blocks for up to 5 seconds. It therefore
 * runs code on the worker thread and also acts as a barrier for work queued before it. Logs are
 * read under tag FA as the priority followed by the message.
 */
package app.measurement

import android.os.Bundle
import android.util.Log
import app.bridge.BridgeHelper
import com.google.android.gms.internal.measurement.i1_2
import java.util.concurrent.FutureTask
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import tasks.TaskImpl

@RunWith(RobolectricTestRunner::class)
class MeasurementBridgeTest {
    private val service = MeasurementService(RuntimeEnvironment.getApplication())
    private val app = BridgeHelper(AppMeasurement(service), 0)
    private val router = BridgeHelper(RouterHolder(service), 0)
    private val onService = BridgeHelper(service, 0)

    private fun onWorker(block: () -> Unit) {
        FutureTask<Any?>(block, null).also { service.worker.post(it) }.get(5, TimeUnit.SECONDS)
    }

    private fun logs() = ShadowLog.getLogsForTag("FA").map { "${it.type} ${it.msg}" }

    /**
     * Wraps dispatchEvent with message m; the varargs become the argument list and both flags
     * default to false.
     */
    private fun log(level: Int, vararg args: Any, service: Boolean = false, client: Boolean = false) =
        app.dispatchEvent(level, "m", args.toList(), service, client)

    /**
     * Arguments alternate key and value; an odd count would index past the end.
     */
    private fun bundle(vararg kv: String) = Bundle().apply { for (i in kv.indices step 2) putString(kv[i], kv[i + 1]) }

    @Test
    fun dispatchEventPicksChannelAndArgumentOrder() {
        // VERBOSE must be loggable here, or the lowest-level call is filtered out, as the next
        // test shows.
        ShadowLog.setLoggable("FA", Log.VERBOSE)
        log(1)
        log(2, 1, service = true)
        log(2, 1, 2)
        log(2, 1, 2, 3, client = true)
        log(4, 1, 2, 3, 4)
        log(5, "a", client = true)
        log(3)
        // Arguments follow the message after a colon, in call order and joined by commas. For
        // example, log(2, 1, 2, 3) gives 6 m: 1, 2, 3, while log(4, 1, 2, 3, 4) gives 3 m with no
        // arguments at all.
        assertEquals(listOf("2 m", "6 m: 1", "6 m: 1, 2", "6 m: 1, 2, 3", "3 m", "5 m: a", "4 m"), logs())
    }

    @Test
    fun dispatchEventSkipsUnloggableAndNeedsActiveLogger() {
        log(1); log(4); log(6)
        // With default loggability only one of the three calls is written.
        assertEquals(listOf("4 m"), logs())
        service.logger.initialized = false
        // An uninitialized logger makes dispatch throw instead of dropping the message.
        assertThrows(IllegalStateException::class.java) { log(6) }
    }

    @Test
    fun logEventInternalReachesServiceEvents() {
        val p = bundle("k", "v")
        // Kind 17 with an empty origin records an auto _err event; the passed name ignored is not
        // used.
        BridgeHelper(ClientMeasurement(service), 17).logEventInternal("", "ignored", p)
        router.logEventInternal("app1", "ev", p)
        // Barrier: the router's event is recorded on the worker, so events is read only after the
        // worker has caught up.
        onWorker {}
        assertEquals(listOf(Triple("auto", "_err", p), Triple("app1", "ev", p)), service.events)
    }

    @Test
    fun logEventInternalRejectsOrDropsOrigins() {
        val client = BridgeHelper(ClientMeasurement(service), 17)
        // A client-side helper accepts only an empty origin; any other origin throws.
        val e = assertThrows(IllegalStateException::class.java) { client.logEventInternal("app1", "ev", null) }
        assertEquals("Unexpected call on client side", e.message)
        // Empty and null origins from routers are dropped; the two calls produce a single AppId
        // warning and no event.
        router.logEventInternal("", "ev", null)
        BridgeHelper(RouterHolder(null), 0).logEventInternal(null, "ev", null)
        onWorker {}
        assertEquals(listOf("6 AppId not known when logging event: ev"), logs())
        assertTrue(service.events.isEmpty())
    }

    @Test
    fun recordEventStoresUriThatOutlivesService() {
        val before = System.currentTimeMillis()
        // recordEvent must run on the worker. The bundle becomes a query string with spaces
        // encoded as %20.
        onWorker { onService.recordEvent("/p", bundle("a", "1", "b", "x y")) }
        // A new service reads the same preferences, so the stored URI outlives the first instance.
        val prefs = MeasurementService(RuntimeEnvironment.getApplication()).prefs
        assertEquals("/p?a=1&b=x%20y", prefs.storedUri.get())
        assertTrue(prefs.storedUriTime.get() in before..System.currentTimeMillis())
    }

    @Test
    fun recordEventNeedsWorkerAndSkipsEmptyOrSuspended() {
        // Off the worker thread, recordEvent throws.
        assertThrows(IllegalStateException::class.java) { onService.recordEvent("/p", bundle("a", "1")) }
        // An empty bundle and a suspended service both store nothing, which leaves the URI null
        // and the time 0.
        onWorker { onService.recordEvent("/p", Bundle()) }
        service.suspended = true
        onWorker { onService.recordEvent("/p", bundle("a", "1")) }
        assertNull(service.prefs.storedUri.get())
        assertEquals(0L, service.prefs.storedUriTime.get())
    }

    @Test
    fun storedTimeAgesAgainstFlag() {
        // A zero time counts as no timestamp and is not timed out.
        assertFalse(onService.hasTimestamp() || onService.hasTimedOut())
        val hourAgo = System.currentTimeMillis() - 3_600_000L
        service.prefs.storedUriTime.set(hourAgo)
        assertTrue(onService.hasTimestamp() && !onService.hasTimedOut())
        // A time 25 hours old exceeds the timeout, while 1 hour old does not.
        service.prefs.storedUriTime.set(hourAgo - 86_400_000L)
        assertTrue(onService.hasTimedOut())
        service.prefs.storedUriTime.set(hourAgo)
        val flag = ConfigRegistry.storedUriTimeout.name
        // Lowering the flag to one minute makes the hour-old time expire. The finally block
        // restores the value so other tests see it unchanged.
        i1_2.a.set(flag, 60_000L)
        try {
            assertTrue(onService.hasTimedOut())
        } finally {
            i1_2.a.set(flag, 86_400_000L)
        }
    }

    @Test
    fun setMethodNamesGivesConsentState() {
        // Only -, +, 0 and 1 map to specific states. Empty, longer and unknown codes fall back to
        // UNINITIALIZED, and each code serves as its assertion message.
        mapOf("-" to InitState.UNINITIALIZED, "+" to InitState.POLICY, "0" to InitState.DENIED,
            "1" to InitState.GRANTED, "" to InitState.UNINITIALIZED, "11" to InitState.UNINITIALIZED,
            "x" to InitState.UNINITIALIZED).forEach { (code, state) ->
            val helper = BridgeHelper.setMethodNames(code)
            assertEquals(code, state, helper.target)
            // Each helper built here has kind 15.
            assertEquals(15, helper.kind)
        }
    }

    @Test
    fun kindConstructorGivesListedTargets() {
        // Kind 20 wraps a nested helper of kind 21 around a TaskImpl. Kind 24 holds an
        // AtomicInteger at 0, kind 27 holds null and kind 5 holds a PriorityBlockingQueue.
        val nested = BridgeHelper(20).target as BridgeHelper
        assertTrue(nested.kind == 21 && nested.target is TaskImpl)
        assertEquals(0, (BridgeHelper(24).target as AtomicInteger).get())
        assertNull(BridgeHelper(27).target)
        assertTrue(BridgeHelper(5).target is PriorityBlockingQueue<*>)
    }
}
