package gatt

import reactive.Scheduler

/** The connection's callback, its serial scheduler (the one connects run on) and its gatt source. */
class GattOperations(val callback: GattCallback, val scheduler: Scheduler, val timerSource: GattSource) {
    /**
     * Built from the same callback, so discovery sees only this connection's failures.
     */
    val components = Components(callback)

    /** The connection's event sources: discovery fails a connect the stack reports failed. */
    class Components(val discovery: GattCallback)
}
