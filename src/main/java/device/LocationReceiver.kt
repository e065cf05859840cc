package device

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.bridge.BridgeHelper
import operators.Emitter

/** On each location-mode broadcast, emits whether location is now on. */
class LocationReceiver(private val helper: BridgeHelper, private val emitter: Emitter) : BroadcastReceiver() {
    /**
     * Reads the state afresh and emits on every broadcast, even when it has not changed.
     */
    override fun onReceive(context: Context, intent: Intent) = emitter.emit((helper.target as LocationHolder).status.isEnabled())
}
