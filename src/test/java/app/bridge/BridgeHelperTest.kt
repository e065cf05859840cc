/*
 * Drives BridgeHelper under Robolectric, wrapping a different target object with kind 0 in each
 * test and checking what the wrapped call does to that object. The calls covered are
 * layout-listener registration through a reflective proxy, permission results for queued fragment
 * requests, image decoding, surface attach and detach, event-sink handling, network transport
 * naming, cached settings files, report sending on app settings, and a sign-in storage singleton.
 * Native graphics mode lets decodeImage return real bitmaps. Assertions read ShadowLog by tag to
 * check warnings. The collection fields start empty in every test because JUnit creates a new
 * instance for each test method.
 */
package app.bridge

import android.app.Activity
import android.view.View
import channel.ChannelEventSink
import channelstate.ChannelStateHolder
import com.google.firebase.crashlytics.internal.send.ReportEndpoint
import files.FileHolder
import fragment.*
import imaging.ImageInfo
import io.flutter.embedding.engine.renderer.*
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import java.util.function.Consumer
import javax.imageio.ImageIO
import kotlin.jvm.internal.ClassReference
import layout.LayoutConsumer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import reporting.ReportController
import settings.AppSettings
import startup.SettingsHolder
import surface.FlutterSurface

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BridgeHelperTest {
    /**
     * Window object with the add and remove listener methods that registerListener calls. The
     * added list records each Consumer the helper registers, so tests can call it directly.
     */
    class Window {
        val added = ArrayList<Consumer<Any?>>()
        fun addWindowLayoutInfoListener(a: Activity, c: Consumer<Any?>) = added.add(c)
        fun removeWindowLayoutInfoListener(c: Consumer<Any?>) = added.remove(c)
    }

    private val app = RuntimeEnvironment.getApplication()
    private val window = Window()
    private val renderer = FlutterRenderer()
    private val endpoint = ReportEndpoint()
    private val got = ArrayList<Any?>()
    /**
     * Every layout value that the registered proxy forwards ends up in got.
     */
    private val consumer = LayoutConsumer { got.add(it) }
    private val listener = object : FlutterUiDisplayListener {}

    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }
    private fun helper(target: Any?) = BridgeHelper(target, 0)

    /**
     * Registers on the given window with String as the expected value type and a new activity; the
     * helper's target is the test class loader.
     */
    private fun register(window: Any = this.window) = helper(javaClass.classLoader).registerListener(
        window, ClassReference(String::class.java), Robolectric.buildActivity(Activity::class.java).get(), consumer)

    @Test
    fun registerListenerForwardsUntilDisposed() {
        val registration = register()
        // The helper registered exactly one Consumer, the proxy, and calling it with a String
        // reaches consumer.
        window.added.single().accept("layout")
        assertEquals(listOf("layout"), got)
        // dispose removes that same proxy from the window, which leaves added empty.
        registration.dispose()
        assertTrue(window.added.isEmpty())
    }

    @Test
    fun proxyAnswersOnlyConsumerCalls() {
        register()
        val proxy = window.added.single()
        // The proxy answers Object methods itself: equals is identity, while hashCode and toString
        // come from the wrapped consumer.
        assertTrue(proxy.equals(proxy))
        assertFalse(proxy.equals(consumer))
        assertEquals(consumer.hashCode(), proxy.hashCode())
        assertEquals(consumer.toString(), proxy.toString())
        // accept casts its argument to the registered String type, so an Int fails. andThen is
        // rejected. Neither failure reaches consumer.
        assertThrows(ClassCastException::class.java) { proxy.accept(1) }
        assertThrows(UnsupportedOperationException::class.java) { proxy.andThen(proxy) }
        assertTrue(got.isEmpty())
        // A window object without the add method makes registration fail with
        // NoSuchMethodException.
        assertThrows(NoSuchMethodException::class.java) { register(Any()) }
    }

    @Test
    fun permissionResultConsumesOldestRequest() {
        val host = FragmentHost()
        host.pendingRequests.addAll(listOf(FragmentRecord("a", 7), FragmentRecord("b", 8)))
        val got = ArrayList<Any>()
        // The Fragment lambda records the request code, the permission names and the
        // per-permission results it receives.
        host.store.active["a"] = Fragment { code, names, results -> got.addAll(listOf(code, names.toList(), results.toList())) }
        // Granted maps to 0 and denied to -1, so p true and q false give results [0, -1] for
        // request code 7.
        helper(host).onActivityResult(mapOf("p" to true, "q" to false))
        assertEquals(listOf(7, listOf("p", "q"), listOf(0, -1)), got)
        // Only the oldest pending request, a, is consumed; b stays queued.
        assertEquals("b", host.pendingRequests.single().who)
        assertTrue(logs("FragmentManager").isEmpty())
    }

    @Test
    fun permissionResultWarnsForUnknownOrNone() {
        val host = FragmentHost()
        host.pendingRequests.add(FragmentRecord("gone", 1))
        val helper = helper(host)
        // The first call takes the gone record, which has no active fragment, so it warns. The
        // second finds the queue empty and warns with the helper's toString.
        helper.onActivityResult(mapOf("p" to false))
        helper.onActivityResult(mapOf("p" to true))
        assertEquals(listOf("Permission request result delivered for unknown Fragment gone",
            "No permissions were requested for $helper"), logs("FragmentManager"))
    }

    /**
     * decodeImage does not use the target, so null is passed; ImageInfo keeps its default values.
     */
    private fun decode(bytes: ByteArray) = helper(null).decodeImage(ByteBuffer.wrap(bytes), ImageInfo())

    @Test
    fun decodeImageGivesBitmapOfItsSize() {
        val png = ByteArrayOutputStream()
        // A 7 by 5 RGB image encoded as PNG must decode to a bitmap of the same width and height.
        ImageIO.write(BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png)
        val bitmap = decode(png.toByteArray())!!
        assertEquals(listOf(7, 5), listOf(bitmap.width, bitmap.height))
    }

    @Test
    fun decodeNonImageGivesNullAndLogs() {
        // Undecodable bytes produce null rather than an exception, plus one log line under the
        // helper's TAG.
        assertNull(decode("not an image".toByteArray()))
        assertEquals(listOf("Failed to decode image"), logs(BridgeHelper.TAG))
    }

    @Test
    fun surfaceAttachHooksAndDetachReleases() {
        val surface = FlutterSurface(View(app), renderer, listener)
        val helper = helper(surface)
        // Attach adds the surface's display listener to its renderer.
        helper.attachSurface()
        assertEquals(setOf(listener), renderer.listeners)
        // Detach hides the view with alpha 0, unhooks the listener and drops the renderer
        // reference.
        helper.detachSurface()
        assertEquals(0f, surface.view.alpha, 0f)
        assertTrue(renderer.listeners.isEmpty())
        assertNull(surface.renderer)
    }

    @Test
    fun setRendererSwapsUnhookedAndAttachNeedsOne() {
        val new = FlutterRenderer()
        val surface = FlutterSurface(View(app), renderer, listener)
        val helper = helper(surface)
        helper.attachSurface()
        // Swapping the renderer unhooks the listener from the old one without hooking it to the
        // new one; the next attachSurface does that.
        helper.setRenderer(new)
        assertTrue(renderer.listeners.isEmpty() && new.listeners.isEmpty())
        assertSame(new, surface.renderer)
        helper.attachSurface()
        assertEquals(setOf(listener), new.listeners)
        helper.detachSurface()
        // After detach the surface has no renderer, so this attach has nothing to hook and new
        // stays empty.
        helper.attachSurface()
        assertTrue(new.listeners.isEmpty())
    }

    @Test
    fun listenSetsAndCancelClearsSink() {
        val state = ChannelStateHolder()
        val helper = helper(state)
        val sink = object : ChannelEventSink {}
        // onListen stores the sink on the state holder and onCancel clears it; the arguments are
        // null in both calls.
        helper.onListen(null, sink)
        assertSame(sink, state.eventSink)
        helper.onCancel(null)
        assertNull(state.eventSink)
    }

    /**
     * Builds capabilities with capability 12 when internet is true, adds each listed transport,
     * then returns the names from consume.
     */
    private fun types(internet: Boolean, vararg transports: Int) = BridgeHelper.consume(ShadowNetworkCapabilities.newInstance().also {
        if (internet) shadowOf(it).addCapability(12)
        transports.forEach(shadowOf(it)::addTransportType)
    })

    @Test
    fun consumeNamesTransportsInOrder() {
        // Seven transports given in shuffled order yield six names in a fixed order, so the order
        // of the output comes from consume, not from the input.
        assertEquals(listOf("wifi", "ethernet", "vpn", "mobile", "bluetooth", "satellite"), types(true, 10, 2, 0, 4, 3, 5, 1))
    }

    @Test
    fun consumeFallsBackToOtherOrNone() {
        // Internet with no transports gives other. Without capability 12 the transports are
        // ignored and the result is none, the same as for null capabilities.
        assertEquals(listOf("other"), types(true))
        assertEquals(listOf("none"), types(false, 1))
        assertEquals(listOf("none"), BridgeHelper.consume(null))
    }

    /**
     * Writes the JSON to the cached settings file, or deletes the file for null, then reads it
     * back through a helper built on the files directory.
     */
    private fun settings(json: String?) = File(app.filesDir, "com.crashlytics.settings.json").let {
        if (json == null) it.delete() else it.writeText(json)
        BridgeHelper(FileHolder(app.filesDir)).readCachedSettings()
    }

    @Test
    fun readCachedSettingsParsesUtf8Json() {
        // writeText uses UTF-8, so the non-ASCII value must survive the read.
        assertEquals("é", settings("{\"k\":\"é\"}")!!.getString("k"))
    }

    @Test
    fun readCachedSettingsNullWhenMissingOrBad() {
        assertNull(settings(null))
        assertNull(settings("{bad"))
        // There is one log line for both calls: the missing file returns null silently, and only
        // the malformed JSON logs.
        assertEquals(listOf("Failed to fetch cached settings"), logs("FirebaseCrashlytics"))
    }

    /**
     * Builds a controller with two cached reports and calls handleAppSettings twice through
     * separate helpers, expecting a null task result each time. It then waits up to 5 seconds on
     * an empty task submitted to the background executor, which serves as a barrier for work those
     * calls queued.
     */
    private fun startup(settings: AppSettings?) = ReportController(endpoint).also {
        it.reportManager.cachedReports.addAll(listOf("r1", "r2"))
        repeat(2) { _ -> assertNull(helper(SettingsHolder(it)).handleAppSettings(settings).result) }
        it.backgroundWorker.executor.submit {}.get(5, TimeUnit.SECONDS)
    }

    @Test
    fun appSettingsSendCachedReportsOnce() {
        val controller = startup(AppSettings())
        assertTrue(controller.ready)
        // Both reports are sent once even though settings arrived twice. The unsent-reports task
        // is already completed, so trySetResult returns false.
        assertEquals(listOf("r1", "r2"), endpoint.received)
        assertFalse(controller.unsentReportsTask.trySetResult(null))
    }

    @Test
    fun nullAppSettingsOnlyWarn() {
        val controller = startup(null)
        assertFalse(controller.ready)
        assertTrue(endpoint.received.isEmpty())
        // With null settings nothing is sent and the unsent-reports task is left open, so this
        // trySetResult succeeds.
        assertTrue(controller.unsentReportsTask.trySetResult(null))
        assertTrue(logs("FirebaseCrashlytics").contains("Received null app settings at app startup. Cannot send cached reports"))
    }

    @Test
    fun signInStorageLoadsOnceAndClears() {
        val prefs = app.getSharedPreferences("com.google.android.gms.signin", 0)
        // Default account id 7 points to a valid account string and to malformed options JSON.
        prefs.edit().putString("defaultGoogleSignInAccount", "7").putString("googleSignInAccount:7", "{}")
            .putString("googleSignInOptions:7", "{bad").commit()
        val helper = BridgeHelper.getInstance(app)
        // getInstance returns the same helper on repeated calls, and its target is the
        // SignInStorage singleton.
        assertSame(helper, BridgeHelper.getInstance(app))
        val storage = helper.target as SignInStorage
        assertSame(SignInStorage.getInstance(app), storage)
        // load returns the stored account even though its options fail to parse.
        assertEquals("{}", storage.load())
        helper.clearPreferences()
        // clearPreferences empties the whole sign-in preferences file.
        assertTrue(prefs.all.isEmpty())
    }
}
