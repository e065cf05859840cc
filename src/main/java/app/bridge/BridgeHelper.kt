/*
 * Adapts one object to many callback interfaces. Most methods cast `target` to the one type they
 * need, such as a ClassLoader, GattConfig, FlutterSurface, File, LocationHolder or
 * MeasurementService, so the constructor that set `target` decides which methods an instance can
 * serve. `kind` picks the branch in `get()` and `logEventInternal`, and most constructors fix it
 * together with the target they store. Calls forward into the target's collaborators: they deliver
 * permission results, read cached settings, start BLE connections and route measurement events.
 * The companion keeps one shared instance and maps network capabilities to transport labels.
 */
package app.bridge

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import app.measurement.AppMeasurement
import app.measurement.ClientMeasurement
import app.measurement.ConfigRegistry
import app.measurement.EventCallbacks
import app.measurement.EventRunnable
import app.measurement.InitState
import app.measurement.LongPreference
import app.measurement.MeasurementComponent
import app.measurement.MeasurementLogger
import app.measurement.MeasurementPrefs
import app.measurement.MeasurementService
import app.measurement.RouterHolder
import app.measurement.StateLookup
import app.measurement.WorkerThread

import ble.ConnectionProvider
import ble.ConnectionState
import ble.ProviderHolder
import ble.ReceiverBinding
import ble.SubscribeAdapter
import channel.ChannelEventSink
import channel.EventSink
import channel.StreamHandler
import channelstate.ChannelStateHolder
import combined.CombinedSource
import completable.ActionCompletable
import completable.TaskEmitter
import component.ComponentProvider
import connection.ConnectAction
import connection.GattConnector
import connection.TimeoutSpec
import context.ContextHolder
import device.DescriptorHolder
import device.EmitterObserver
import device.LocationHolder
import device.LocationReceiver
import di.Host
import disposable.ActionDisposable
import disposable.DisposableHelper
import errors.Errors
import executors.BackgroundScheduler
import files.FileHolder
import fragment.FragmentHost
import fragment.FragmentRecord
import functions.Consumer
import functions.Predicate
import gatt.GattCallback
import gatt.GattConfig
import gatt.GattOperations
import gatt.GattProvider
import gatt.GattSource
import gatt.ValueMapper
import imaging.HeaderDecodedListener
import imaging.ImageInfo
import inject.Factory
import layout.LayoutConsumer
import merge.MergedFlow
import merge.ObserverWrapper
import merge.SourceArray
import operators.BaseStream
import operators.CreateObservable
import operators.Emitter
import operators.MappedObservable
import operators.ScheduledObservable
import operators.Sources
import operators.TimerObservable
import provider.Provider
import queue.OperationQueue
import reactive.Flow
import reactive.FlowSource
import reactive.Scheduler
import reactive.Stream
import reactive.StreamSource
import reactive.StreamTransformer
import reactive.SubscribeHandler
import reporting.ReportController
import reporting.StreamUtils
import result.ActivityResultCallback
import schedulers.Schedulers
import settings.AppSettings
import startup.SettingsHolder
import state.GattLogger
import state.StateRelay
import subscriptions.Subscription
import surface.FlutterSurface
import surface.RendererCallback
import taskhelpers.Tasks
import tasks.SuccessContinuation
import tasks.TaskImpl
import timing.SchedulerHolder
import values.ValueProvider
import window.ConsumerHandler
import window.ListenerRegistration

import com.google.android.gms.auth.api.signin.GoogleSignInOptions

import io.flutter.embedding.engine.renderer.FlutterRenderer

import kotlin.jvm.internal.ClassReference

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock

import org.json.JSONException
import org.json.JSONObject

class BridgeHelper : StreamHandler, Factory, Provider, SuccessContinuation, Consumer, SubscribeHandler,
    Predicate, StreamTransformer, ComponentProvider, RendererCallback, ActivityResultCallback {

    /**
     * Picks the branch in `get()` and `logEventInternal`: 3 builds a location-mode stream, 4 a
     * ConnectionProvider, 6 a GattProvider and 17 client-side error logging.
     */
    @JvmField
    val kind: Int

    /**
     * Any other type than the one the called method casts to throws ClassCastException; the
     * kind-only constructor leaves it null for kind 27.
     */
    @JvmField
    var target: Any? = null

    /**
     * Nothing checks that `kind` suits `target`, so callers must pair them the way `get()` and the
     * other methods expect.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * The target must be a ClassLoader. One dynamic proxy forwards Consumer calls to
     * ConsumerHandler and is passed to `addWindowLayoutInfoListener`. The same proxy and the
     * remove method are kept in the returned registration, so the listener that was added is the
     * one that can be removed. Reflective lookup and invoke failures propagate to the caller.
     */
    fun registerListener(obj: Any, clazz: ClassReference, activity: Activity, consumer: LayoutConsumer): ListenerRegistration {
        val args = arrayOfNulls<Any>(2)
        args[0] = activity
        val handler = ConsumerHandler(clazz, consumer)
        val proxy = Proxy.newProxyInstance(target as ClassLoader?, arrayOf(getConsumerClass()), handler)
        args[1] = proxy
        obj.javaClass.getMethod("addWindowLayoutInfoListener", Activity::class.java, getConsumerClass()).invoke(obj, *args)
        val method: Method = obj.javaClass.getMethod("removeWindowLayoutInfoListener", getConsumerClass())
        return ListenerRegistration(method, obj, proxy)
    }

    /**
     * Each accepted value enqueues a new TimeoutSpec of 20 on the computation scheduler into the
     * GattConfig's operation queue.
     */
    override fun accept(value: Any?) {
        val subscription = value as Subscription?
        val queue: OperationQueue = (target as GattConfig).queue
        val scheduler: Scheduler = Schedulers.computation
        queue.offer(TimeoutSpec(20L, scheduler))
    }

    /**
     * Converts a map from permission name to Boolean into the parallel arrays that the fragment
     * permission callback takes. Keys and values are read in the map's iteration order, so
     * permissions[i] pairs with grantResults[i]. For example, {CAMERA=true, RECORD_AUDIO=false}
     * gives [GRANTED, DENIED].
     */
    override fun onActivityResult(result: Any?) {
        val map = result as Map<*, *>
        val host = target as FragmentHost
        val permissions: Array<String> = map.keys.map { it as String }.toTypedArray()
        val results = ArrayList<Any?>(map.values)
        val grantResults = IntArray(results.size)
        for (i in results.indices) {
            grantResults[i] = if (results[i] as Boolean) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        }
        // Requests are answered oldest first, and an empty deque drops the result with only a
        // warning.
        val request = host.pendingRequests.pollFirst() as FragmentRecord?
        if (request == null) {
            Log.w("FragmentManager", "No permissions were requested for $this")
            return
        }
        val who = request.who
        // A result for a fragment no longer active is only logged; an active one is told it.
        val fragment = host.store.findActiveFragment(who)
        if (fragment == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment $who")
        } else {
            fragment.onRequestPermissionsResult(request.requestCode, permissions, grantResults)
        }
    }

    /**
     * Decodes the whole buffer with this helper as header listener; ImageDecoder needs API 28 or
     * later. An IOException is logged and yields null, while other exceptions propagate.
     */
    fun decodeImage(buffer: ByteBuffer, info: ImageInfo): Bitmap? {
        val source = ImageDecoder.createSource(buffer)
        return try {
            ImageDecoder.decodeBitmap(source, HeaderDecodedListener(this))
        } catch (e1: IOException) {
            Log.e(TAG, "Failed to decode image", e1)
            null
        }
    }

    /**
     * After this `attachSurface` does nothing, because the renderer is cleared, until
     * `setRenderer` supplies one again.
     */
    override fun detachSurface() {
        val surface = target as FlutterSurface
        surface.view.alpha = 0.0f
        val renderer: FlutterRenderer? = surface.renderer
        if (renderer != null) {
            renderer.removeIsDisplayingFlutterUiListener(surface.uiListener)
        }
        surface.renderer = null
    }

    /**
     * Reads the whole file as a single JSON object. A missing file returns null quietly, and any
     * read or parse failure is logged and also returns null. The finally block passes the stream,
     * which may still be null, to closeOrLog on every path.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var stream: FileInputStream? = null
        try {
            val file = target as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            stream = FileInputStream(file)
            return JSONObject(StreamUtils.streamToString(stream))
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            return null
        } finally {
            StreamUtils.closeOrLog(stream, "Error while closing settings cache file.")
        }
    }

    /**
     * Subscribes the emitter's observer before calling `connectGatt`. The observer receives a
     * merge of two sources: the connect action combined with a zero-second timer, and the
     * discovery source. The relay announces CONNECTING before the platform connect call is made.
     */
    fun connectGatt(emitter: TaskEmitter) {
        val connector = target as GattConnector
        val action = ConnectAction(connector, 1)
        val completion = ActionCompletable(action, 3)
        val operations: GattOperations = connector.operations
        val timer: TimerObservable = operations.timerSource.timer(0L, TimeUnit.SECONDS, operations.scheduler)
        val mapper = ValueMapper(5)
        val mapped = MappedObservable(timer, mapper, 2)
        val sources = arrayOf<FlowSource>(CombinedSource(completion, mapped, 2), operations.components.discovery.asSource())
        val array = SourceArray(sources, 0)
        val merged: Flow = MergedFlow(array, Flow.bufferSize)
        val observer = EmitterObserver(emitter, 0)
        // A NullPointerException passes through unchanged. Other non-fatal failures are rethrown
        // as a NullPointerException that carries the original as its cause.
        try {
            merged.subscribe(ObserverWrapper(observer))
        } catch (e1: NullPointerException) {
            throw e1
        } catch (e1: Throwable) {
            Errors.throwIfFatal(e1)
            val e2: Throwable = NullPointerException("subscribeActual failed")
            e2.initCause(e1)
            throw e2
        }
        DisposableHelper.set(emitter, observer)
        val stateRelay: StateRelay = connector.stateRelay
        val state = ConnectionState.CONNECTING
        stateRelay.consumer.accept(state)
        val contextHolder: ContextHolder = connector.contextHolder
        val device: BluetoothDevice = connector.device
        val autoConnect = connector.autoConnect
        val callback: GattCallback = operations.callback
        GattLogger.debug("Connecting without reflection")
        // The transport argument selects Bluetooth LE.
        val gatt: BluetoothGatt = device.connectGatt(contextHolder.context, autoConnect, callback, BluetoothDevice.TRANSPORT_LE)
        val reference: AtomicReference<Any?> = connector.gattHolder.reference
        // Store the new gatt unless another one has already been stored.
        while (!reference.compareAndSet(null, gatt) && reference.get() == null) {
        }
    }

    /**
     * Kind 3 gives a stream of location-enabled flags and kind 4 a ConnectionProvider over the
     * holder's value. Kind 6 gives a GattProvider over the supplied GattSource, and any other kind
     * returns `target` itself.
     */
    override fun get(): Any? {
        when (kind) {
            3 -> {
                val sdkInt: Int = Build.VERSION.SDK_INT
                val holder = (target as Host).get() as LocationHolder
                val source: BaseStream
                // Below API 23 the stream is a constant true. On newer systems a kind-14 helper is
                // built over the LocationHolder that `observeLocationModeChanges` casts its target
                // to, and its stream runs on the background scheduler.
                if (sdkInt < Build.VERSION_CODES.M) {
                    source = Sources.DEFAULT.just(true)
                } else {
                    val handler = BridgeHelper(holder, 14)
                    val adapter = SubscribeAdapter(handler, 4)
                    val create = CreateObservable(adapter, 0)
                    val background: BackgroundScheduler = Schedulers.background
                    Preconditions.checkNotNull(background, "scheduler is null")
                    source = ScheduledObservable(create, background, 1).runOn(background)
                }
                return source
            }
            4 -> return ConnectionProvider((target as ProviderHolder).value)
            6 -> {
                val gattSource = (target as ValueProvider).get() as GattSource
                return GattProvider(gattSource, 0)
            }
            else -> return target
        }
    }

    /**
     * Does nothing when no renderer is set.
     */
    override fun attachSurface() {
        val surface = target as FlutterSurface
        val renderer: FlutterRenderer? = surface.renderer
        if (renderer != null) {
            renderer.addIsDisplayingFlutterUiListener(surface.uiListener)
        }
    }

    /**
     * Emits the current enabled state once before registering for MODE_CHANGED broadcasts, so a
     * subscriber starts with a value even if the mode never changes. The receiver is then wrapped
     * in a ReceiverBinding and set as the emitter's disposable.
     */
    override fun observeLocationModeChanges(emitter: Emitter) {
        val holder = target as LocationHolder
        val enabled = holder.status.isEnabled()
        val receiver = LocationReceiver(this, emitter)
        emitter.emit(enabled)
        holder.context.registerReceiver(receiver, IntentFilter("android.location.MODE_CHANGED"))
        val binding = ReceiverBinding(this, receiver, 3)
        DisposableHelper.set(emitter, ActionDisposable(binding))
    }

    /**
     * Loads the class through the target loader so that the proxy and both reflective lookups in
     * `registerListener` use the same Class object. Throws ClassNotFoundException if the loader
     * cannot find it.
     */
    @Throws(ClassNotFoundException::class)
    fun getConsumerClass(): Class<*> {
        return (target as ClassLoader).loadClass("java.util.function.Consumer")
    }

    /**
     * Both the unit and the scheduler are checked before wrapping, so a holder with no scheduler
     * fails here rather than later.
     */
    override fun apply(upstream: Stream): StreamSource {
        val unit = TimeUnit.SECONDS
        val scheduler: Scheduler = (target as SchedulerHolder).scheduler
        Preconditions.checkNotNull(unit, "unit is null")
        Preconditions.checkNotNull(scheduler, "scheduler is null")
        return ScheduledObservable(upstream, scheduler).transform(Mapper(9))
    }

    /**
     * Holds both this helper's monitor and the storage lock while clearing, so the clear does not
     * interleave with other code holding that lock.
     */
    @Synchronized
    fun clearPreferences() {
        val storage = target as SignInStorage
        val lock: ReentrantLock = storage.lock
        lock.lock()
        try {
            storage.preferences.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    /**
     * The listener is only removed from the old renderer; `attachSurface` must follow for it to be
     * registered on the new renderer.
     */
    override fun setRenderer(renderer: FlutterRenderer?) {
        val surface = target as FlutterSurface
        val current: FlutterRenderer? = surface.renderer
        if (current != null) {
            current.removeIsDisplayingFlutterUiListener(surface.uiListener)
        }
        surface.renderer = renderer
    }

    /**
     * A null settings value only logs a warning and still returns a completed task, so the startup
     * chain continues without sending reports. Otherwise the controller is marked ready, reports
     * are sent on its background executor, and the unsent-reports task is completed.
     */
    override fun handleAppSettings(value: Any?): TaskImpl {
        val settings = value as AppSettings?
        val holder = target as SettingsHolder
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            return Tasks.forResult(null)
        }
        val controller = holder.controller as ReportController
        ReportController.markReady(controller)
        controller.reportManager.sendReports(null, controller.backgroundWorker.executor)
        controller.unsentReportsTask.trySetResult(null)
        return Tasks.forResult(null)
    }

    /**
     * The holder keeps no sink until the next `onListen`.
     */
    override fun onCancel(arguments: Any?) {
        (target as ChannelStateHolder).eventSink = null
    }

    /**
     * A later listen replaces the earlier sink.
     */
    override fun onListen(arguments: Any?, sink: EventSink?) {
        (target as ChannelStateHolder).eventSink = sink as ChannelEventSink?
    }

    /**
     * Levels are 1-based: 1 is verbose, 2 error, 4 debug and 5 warning, while any other level,
     * including 3, is info. For errors and warnings fromService is checked first. For example,
     * level 2 with both flags false picks internalError. One to three args are passed on, and none
     * or more than three logs only the message.
     */
    fun dispatchEvent(level: Int, message: String?, args: List<*>, fromService: Boolean, fromClient: Boolean) {
        val component: MeasurementComponent = target as AppMeasurement
        val logger: MeasurementLogger = component.service.logger
        MeasurementService.checkActive(logger)
        // The level and the two flags pick which logger channel receives the message.
        val callbacks: EventCallbacks = when (level - 1) {
            0 -> logger.verbose
            1 -> if (fromService) logger.serviceError else if (!fromClient) logger.internalError else logger.error
            3 -> logger.debug
            4 -> if (fromService) logger.serviceWarning else if (!fromClient) logger.internalWarning else logger.warning
            else -> logger.info
        }
        when (args.size) {
            1 -> callbacks.logWithArg(args[0], message)
            2 -> callbacks.logWithTwoArgs(args[0], args[1], message)
            // The three-argument form takes the message first, unlike the other two.
            3 -> callbacks.logWithThreeArgs(message, args[0], args[1], args[2])
            else -> callbacks.logMessage(message)
        }
    }

    /**
     * Kind 17 throws on any non-empty origin and then logs `_err` with origin `auto`. Other kinds
     * need an origin: with an empty one only the event name is logged as an error, and only if a
     * service exists. With a non-empty origin an EventRunnable is posted to the router's worker.
     */
    fun logEventInternal(origin: String?, name: String?, params: Bundle?) {
        when (kind) {
            17 -> {
                val client = target as ClientMeasurement
                if (!TextUtils.isEmpty(origin)) {
                    throw IllegalStateException("Unexpected call on client side")
                }
                client.logEvent("auto", "_err", params)
            }
            else -> {
                val router = target as RouterHolder
                if (TextUtils.isEmpty(origin)) {
                    val service: MeasurementService? = router.service
                    if (service != null) {
                        val logger: MeasurementLogger = service.logger
                        MeasurementService.checkActive(logger)
                        logger.error.logWithArg(name, "AppId not known when logging event")
                    }
                } else {
                    router.worker().post(EventRunnable(this, origin, name, params))
                }
            }
        }
    }

    /**
     * Must run on the worker thread. Each bundle entry becomes a query parameter on the path; for
     * example, path `p` with {a=1} gives `p?a=1`. An empty bundle or a suspended service stores
     * nothing, so the earlier URI and its time stay.
     */
    fun recordEvent(path: String?, params: Bundle) {
        val service = target as MeasurementService
        val worker: WorkerThread = service.worker
        val prefs: MeasurementPrefs = service.prefs
        MeasurementService.checkActive(worker)
        worker.checkOnWorkerThread()
        if (!service.isSuspended()) {
            val uri: String?
            if (params.isEmpty()) {
                uri = null
            } else {
                val builder = Uri.Builder()
                builder.path(path)
                for (key in params.keySet()) {
                    builder.appendQueryParameter(key, params.getString(key))
                }
                uri = builder.build().toString()
            }
            // The time is stored together with the URI so `hasTimedOut` can measure its age.
            if (!TextUtils.isEmpty(uri)) {
                MeasurementService.checkInitialized(prefs)
                prefs.storedUri.set(uri)
                val storedTime: LongPreference = prefs.storedUriTime
                storedTime.set(System.currentTimeMillis())
            }
        }
    }

    /**
     * True only once more than the configured timeout has passed since the stored time. For
     * example, a URI stored at 1000 with a timeout of 500 counts as timed out from 1501.
     */
    fun hasTimedOut(): Boolean {
        if (hasTimestamp()) {
            val service = target as MeasurementService
            val currentTimeMillis = System.currentTimeMillis()
            val prefs: MeasurementPrefs = service.prefs
            MeasurementService.checkInitialized(prefs)
            if (currentTimeMillis - prefs.storedUriTime.get() > service.config.getLong(null, ConfigRegistry.storedUriTimeout)) {
                return true
            }
        }
        return false
    }

    /**
     * The item's descriptor must be non-null to pass the cast, so a null target never matches.
     */
    override fun test(item: Any?): Boolean {
        return ((item as DescriptorHolder).value as BluetoothGattDescriptor).equals(target as BluetoothGattDescriptor?)
    }

    /**
     * A stored time of 0 or less means no URI has been recorded.
     */
    fun hasTimestamp(): Boolean {
        val prefs: MeasurementPrefs = (target as MeasurementService).prefs
        MeasurementService.checkInitialized(prefs)
        return prefs.storedUriTime.get() > 0L
    }

    /**
     * Kind 0 over the shared sign-in storage, loaded at once. Options stored under the default
     * account's key are parsed, and malformed JSON is skipped.
     */
    constructor(context: Context) {
        kind = 0
        val storage = SignInStorage.getInstance(context)
        target = storage
        storage.load()
        val accountId = storage.getString("defaultGoogleSignInAccount")
        if (!TextUtils.isEmpty(accountId)) {
            val optionsJson = storage.getString(SignInStorage.prefKey("googleSignInOptions", accountId))
            if (optionsJson != null) {
                try {
                    GoogleSignInOptions.fromJson(optionsJson)
                } catch (e1: JSONException) {
                    // Malformed stored options are ignored.
                }
            }
        }
    }

    /**
     * Kind 20 nests a kind-21 helper, 21 gets a new TaskImpl, 24 an AtomicInteger at 0, and any
     * other kind except 27 a PriorityBlockingQueue.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            20 -> target = BridgeHelper(21)
            21 -> target = TaskImpl()
            24 -> target = AtomicInteger(0)
            27 -> {
            }
            else -> target = PriorityBlockingQueue<Any>()
        }
    }

    /**
     * The path is fixed here; the file need not exist until `readCachedSettings` checks it.
     */
    constructor(store: FileHolder) {
        kind = 12
        target = File(store.directory as File, "com.crashlytics.settings.json")
    }

    constructor(config: GattConfig) {
        kind = 7
        target = config
    }

    companion object {
        const val TAG = "FlutterImageDecoderImplDefault"

        /**
         * Created lazily by `getInstance` and read or written only under the class lock.
         */
        @JvmField
        var instance: BridgeHelper? = null

        /**
         * Several labels may apply; for example, Wi-Fi together with VPN gives [wifi, vpn]. A null
         * network, or one without internet capability, gives [none]. An internet network with none
         * of the listed transports gives [other]. Satellite is checked only on API 35 and later.
         */
        @JvmStatic
        fun consume(capabilities: NetworkCapabilities?): ArrayList<String> {
            val list = ArrayList<String>()
            if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                    list.add("wifi")
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    list.add("ethernet")
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    list.add("vpn")
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    list.add("mobile")
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                    list.add("bluetooth")
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_SATELLITE)) {
                    list.add("satellite")
                }
                if (list.isEmpty() && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    list.add("other")
                }
                if (list.isEmpty()) {
                    list.add("none")
                }
                return list
            }
            list.add("none")
            return list
        }

        /**
         * The helper is built from the application context. Later calls return the first instance
         * whatever context they pass.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): BridgeHelper {
            val applicationContext = context.applicationContext
            var current: BridgeHelper?
            synchronized(BridgeHelper::class.java) {
                current = instance
                if (current == null) {
                    current = BridgeHelper(applicationContext)
                    instance = current
                }
            }
            return current!!
        }

        /**
         * Only a string of exactly one character is looked up; null, empty or longer strings such
         * as `ab` give UNINITIALIZED. The state is wrapped in a kind-15 helper.
         */
        @JvmStatic
        fun setMethodNames(value: String?): BridgeHelper {
            val state: InitState = if (!TextUtils.isEmpty(value) && value!!.length <= 1) {
                StateLookup.fromCode(value[0])
            } else {
                InitState.UNINITIALIZED
            }
            return BridgeHelper(state, 15)
        }
    }
}
