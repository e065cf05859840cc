package connection

import android.bluetooth.BluetoothDevice
import context.ContextHolder
import gatt.GattOperations
import state.StateRelay

/** What a connect to the device works with. */
class GattConnector(
    val operations: GattOperations,
    val stateRelay: StateRelay,
    val contextHolder: ContextHolder,
    val device: BluetoothDevice,
    val autoConnect: Boolean,
) {
    /** Where connectGatt stores the gatt: the source the operations' timer reads it back from. */
    val gattHolder get() = operations.timerSource
}
