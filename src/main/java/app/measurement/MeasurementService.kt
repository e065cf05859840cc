package app.measurement

import android.content.Context
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/** The measurement service of one context: its worker thread, logger, preferences and config. */
class MeasurementService(context: Context) {
    @JvmField val worker = WorkerThread()
    @JvmField val logger = MeasurementLogger()
    @JvmField val prefs = MeasurementPrefs(context)
    @JvmField val config = MeasurementConfig()

    /** Every event logged through this service, by client or router, as (origin or app id, name, params). */
    @JvmField val events: MutableList<Triple<String?, String?, Bundle?>> = CopyOnWriteArrayList()

    /** While set, recordEvent stores nothing. */
    @JvmField var suspended = false

    /**
     * Runs after the property initializers above, so all three parts exist when they are marked
     * ready.
     */
    init {
        worker.initialize()
        logger.initialized = true
        prefs.initialized = true
    }

    fun isSuspended() = suspended

    /**
     * The list is copy-on-write, so readers iterating it never see a
     * ConcurrentModificationException from an add.
     */
    fun logEvent(origin: String?, name: String?, params: Bundle?) {
        events.add(Triple(origin, name, params))
    }

    companion object {
        /** Throws IllegalStateException when the worker, logger or prefs is missing or not initialized. */
        @JvmStatic
        fun checkActive(component: Any?) {
            // A null component reaches the else branch, and check reports it as not created before
            // looking at the false flag; any other type fails as not initialized.
            ThreadChecks.check(component, when (component) {
                is WorkerThread -> component.initialized
                is MeasurementLogger -> component.initialized
                is MeasurementPrefs -> component.initialized
                else -> false
            })
        }

        /**
         * The same check, typed for callers that hold the prefs.
         */
        @JvmStatic
        fun checkInitialized(prefs: MeasurementPrefs?) = checkActive(prefs)
    }
}
