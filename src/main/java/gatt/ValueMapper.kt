package gatt

import io.reactivex.functions.Function

/** Maps a GattSource to the BluetoothGatt it holds now (none fails the stream). */
class ValueMapper(kind: Int) : Function<Any?, Any?> {
    /**
     * A non-GattSource item throws ClassCastException, which RxJava delivers as an error.
     */
    override fun apply(t: Any) = (t as GattSource).reference.get()
}
