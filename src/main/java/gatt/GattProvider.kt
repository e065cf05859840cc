package gatt

import provider.Provider

/** Provides the BluetoothGatt the source holds now. */
class GattProvider(private val source: GattSource, kind: Int) : Provider {
    /**
     * Read on each call, so it gives null until connectGatt stores a gatt.
     */
    override fun get() = source.reference.get()
}
