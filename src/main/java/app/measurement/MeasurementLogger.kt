/*
 * Groups nine EventCallbacks channels by Android log priority, VERBOSE to ERROR; warnings and
 * errors each get plain, service and internal channels.
 */
package app.measurement

import android.util.Log

/** The measurement log channels, one per level and source. */
class MeasurementLogger {
    /**
     * MeasurementService sets this in its init and checkActive requires it.
     */
    @JvmField var initialized = false
    @JvmField val verbose = EventCallbacks(Log.VERBOSE)
    @JvmField val debug = EventCallbacks(Log.DEBUG)
    @JvmField val info = EventCallbacks(Log.INFO)
    @JvmField val warning = EventCallbacks(Log.WARN)
    @JvmField val serviceWarning = EventCallbacks(Log.WARN)
    @JvmField val internalWarning = EventCallbacks(Log.WARN)
    @JvmField val error = EventCallbacks(Log.ERROR)
    @JvmField val serviceError = EventCallbacks(Log.ERROR)
    @JvmField val internalError = EventCallbacks(Log.ERROR)
}
