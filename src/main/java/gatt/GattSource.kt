package gatt

import operators.TimerObservable
import reactive.Scheduler
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/** Holds the BluetoothGatt of a connection once it has one. */
class GattSource {
    /**
     * Null until a gatt is stored; AtomicReference lets every thread see the stored value.
     */
    val reference = AtomicReference<Any?>()

    /** This source, handed on once the delay has passed on the scheduler, after the work queued there before. */
    fun timer(delay: Long, unit: TimeUnit, scheduler: Scheduler) = TimerObservable(delay, unit, scheduler, this)
}
