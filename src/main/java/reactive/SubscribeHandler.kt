package reactive

import operators.Emitter

/** Does the work of a created stream for the emitter of each subscriber. */
interface SubscribeHandler {
    /**
     * The stream ends only when the emitter completes, errors or is disposed.
     */
    fun observeLocationModeChanges(emitter: Emitter)
}
