package ble

import android.content.BroadcastReceiver
import app.bridge.BridgeHelper
import device.LocationHolder
import io.reactivex.functions.Action

/** Unregisters the receiver from the context of the helper's LocationHolder. */
class ReceiverBinding(private val helper: BridgeHelper, private val receiver: BroadcastReceiver, kind: Int) : Action {
    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver not registered, so this
     * may run only once per registration.
     */
    override fun run() = (helper.target as LocationHolder).context.unregisterReceiver(receiver)
}
