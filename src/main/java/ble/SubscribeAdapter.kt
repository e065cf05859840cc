package ble

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import operators.Emitter
import reactive.SubscribeHandler

/** The create callback: hands each subscriber's emitter to the handler. */
class SubscribeAdapter(private val handler: SubscribeHandler, kind: Int) : ObservableOnSubscribe<Any?> {
    /**
     * Runs once per subscriber, each getting a fresh Emitter around its own emitter.
     */
    override fun subscribe(emitter: ObservableEmitter<Any?>) = handler.observeLocationModeChanges(Emitter(emitter))
}
