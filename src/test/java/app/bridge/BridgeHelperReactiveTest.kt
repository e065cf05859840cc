/*
 * Robolectric tests of BridgeHelper built over different holders and kind numbers: connecting a
 * GATT client, a location-mode stream, providers, a timestamping transformer, a queued timeout
 * spec and descriptor matching. A TestScheduler holds scheduled work until triggerActions is
 * called, and the relay records each state together with how many GATT clients the device had at
 * that moment.
 */
package app.bridge

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import ble.ConnectionProvider
import ble.ConnectionState
import ble.ProviderHolder
import connection.GattConnector
import connection.TimeoutSpec
import context.ContextHolder
import device.DescriptorHolder
import device.LocationHolder
import di.Host
import gatt.GattCallback
import gatt.GattConfig
import gatt.GattOperations
import gatt.GattProvider
import gatt.GattSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.observers.TestObserver
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import io.reactivex.schedulers.Timed
import io.reactivex.subjects.Subject
import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import schedulers.Schedulers
import state.StateRelay
import values.ValueProvider

@RunWith(RobolectricTestRunner::class)
class BridgeHelperReactiveTest {
    private val app = RuntimeEnvironment.getApplication()
    private val scheduler = TestScheduler()
    private val seen = ArrayList<Any?>()
    private val source = GattSource()
    private lateinit var device: BluetoothDevice

    /**
     * Grants the connect permission and subscribes a Single whose emitter goes to connectGatt.
     * Nothing on the TestScheduler runs until a test triggers it.
     */
    private fun connect(callback: GattCallback = GattCallback()): TestObserver<Any?> {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        device = app.getSystemService(BluetoothManager::class.java)!!.adapter.getRemoteDevice("00:11:22:33:44:55")
        // Each state is followed by the current client count, so [CONNECTING, 0] means CONNECTING
        // was relayed before any client existed.
        val relay = StateRelay { seen += it; seen += shadowOf(device).bluetoothGatts.size }
        val connector = GattConnector(GattOperations(callback, scheduler, source), relay, ContextHolder(app), device, false)
        return Single.create<Any?> { BridgeHelper(connector, 0).connectGatt(it) }.test()
    }

    /** Waits until the work queued on the background scheduler so far has run. */
    private fun background() = Observable.just(0).subscribeOn(Schedulers.background).blockingFirst()

    /**
     * Receivers registered for the location mode change action. Their count shows whether the
     * stream is registered.
     */
    private fun receivers() = shadowOf(app).getReceiversForIntent(Intent("android.location.MODE_CHANGED"))

    @Test
    fun connectGattStoresAndEmitsTheGatt() {
        val result = connect()
        assertEquals(listOf(ConnectionState.CONNECTING, 0), seen)
        val gatt = shadowOf(device).bluetoothGatts.single()
        // The created client is already stored in the source's reference before anything is
        // emitted.
        assertSame(gatt, source.reference.get())
        // No emission happens until the scheduler runs, so the result waits on triggerActions.
        result.assertEmpty()
        scheduler.triggerActions()
        result.assertResult(gatt)
    }

    @Test
    fun connectGattKeepsAStoredGatt() {
        // A value already in the reference is emitted as it is, even when it is not a gatt object.
        source.reference.set("old")
        val result = connect()
        scheduler.triggerActions()
        result.assertResult("old")
    }

    @Test
    fun connectGattFailsOnADroppedLinkAndDisposeUnhooks() {
        val undelivered = ArrayList<Throwable>()
        // Collects errors that RxJava would otherwise send to its global handler, so the test can
        // show that the second disconnect adds none.
        RxJavaPlugins.setErrorHandler { undelivered += it }
        val result = connect()
        repeat(2) { shadowOf(device).simulateGattConnectionChange(133, BluetoothProfile.STATE_DISCONNECTED) }
        // Reset before the assertions, so a failing assert does not leave the handler installed
        // for other tests.
        RxJavaPlugins.reset()
        result.assertError(IOException::class.java)
        assertEquals(listOf<Throwable>(), undelivered)

        val discovery = GattCallback()
        val disposed = connect(discovery)
        // While the connection is pending, the callback's subject has an observer, and disposing
        // the result must remove it.
        assertTrue((discovery.asSource() as Subject<*>).hasObservers())
        disposed.dispose()
        assertFalse((discovery.asSource() as Subject<*>).hasObservers())
    }

    @Test
    fun locationStreamFollowsModeChangesUntilDisposed() {
        val result = (BridgeHelper(Host { LocationHolder(app) }, 3).get() as reactive.Stream).test()
        // Waits for the background scheduler so that subscription work, including receiver
        // registration, has run.
        background()
        result.assertValue(true)
        assertEquals(1, receivers().size)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        // Idling the main looper delivers the mode change broadcast to the registered receiver.
        shadowOf(Looper.getMainLooper()).idle()
        result.assertValues(true, false)
        result.dispose()
        // Unregistration is checked only after the background scheduler drains again.
        background()
        assertEquals(0, receivers().size)
    }

    @Test
    fun providersByKind() {
        assertEquals("c", (BridgeHelper(ProviderHolder("c"), 4).get() as ConnectionProvider).get())
        val provider = BridgeHelper(ValueProvider { source }, 6).get() as GattProvider
        // Set after the provider was made, yet get returns it, so the reference is read on each
        // call.
        source.reference.set("gatt")
        assertEquals("gatt", provider.get())
        assertEquals("t", BridgeHelper("t", 5).get())
    }

    @Test
    fun applyTimestampsItemsOnTheScheduler() {
        // The timestamp is in seconds and must fall between the readings taken before and after
        // the test.
        val before = System.currentTimeMillis() / 1000
        val result = Observable.just<Any?>("a").compose(BridgeHelper(timing.SchedulerHolder(scheduler), 0)).test()
        // Items are timed on the TestScheduler, so nothing arrives until triggerActions.
        result.assertEmpty()
        scheduler.triggerActions()
        val timed = result.values().single() as Timed<*>
        assertEquals(listOf("a", TimeUnit.SECONDS), listOf(timed.value(), timed.unit()))
        assertTrue(timed.time() in before..System.currentTimeMillis() / 1000)
    }

    @Test
    fun acceptQueuesATimeoutSpec() {
        val config = GattConfig()
        BridgeHelper(config).accept(null)
        val spec = config.queue.poll() as TimeoutSpec
        assertEquals(20L, spec.timeout)
        assertSame(Schedulers.computation, spec.scheduler)
    }

    @Test
    fun testMatchesTheHeldDescriptor() {
        val descriptor = BluetoothGattDescriptor(UUID.randomUUID(), 0)
        val helper = BridgeHelper(descriptor, 0)
        assertTrue(helper.test(DescriptorHolder(descriptor)))
        // A distinct descriptor with the same UUID does not match, so matching is not by UUID.
        assertFalse(helper.test(DescriptorHolder(BluetoothGattDescriptor(descriptor.uuid, 0))))
    }
}
