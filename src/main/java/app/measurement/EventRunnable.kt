package app.measurement

import android.os.Bundle
import app.bridge.BridgeHelper

/** Records one event for app id origin through the service of the helper's router. */
class EventRunnable(
    private val helper: BridgeHelper,
    private val origin: String?,
    private val name: String?,
    private val params: Bundle?,
) : Runnable {
    /**
     * Throws ClassCastException unless the target is a RouterHolder, and NullPointerException when
     * its service is null.
     */
    override fun run() {
        (helper.target as RouterHolder).service!!.logEvent(origin, name, params)
    }
}
