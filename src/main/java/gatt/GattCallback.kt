package gatt

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothProfile
import io.reactivex.subjects.PublishSubject
import reactive.FlowSource
import java.io.IOException

/** The stack's callback for one connection. */
class GattCallback : BluetoothGattCallback() {
    /**
     * A PublishSubject keeps its error, so a subscriber arriving after the failure still receives
     * it.
     */
    private val failures = PublishSubject.create<Any?>()

    /** Fails when the stack first reports a failed or dropped connection; emits nothing. */
    fun asSource(): FlowSource = failures

    /**
     * A non-success status fails the source even when the new state is connected.
     */
    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        // A later report finds the source failed already; failing it again would be an undeliverable error.
        if ((status != BluetoothGatt.GATT_SUCCESS || newState == BluetoothProfile.STATE_DISCONNECTED) && !failures.hasThrowable()) {
            failures.onError(IOException("Connection to ${gatt.device.address} failed: status $status, state $newState"))
        }
    }
}
