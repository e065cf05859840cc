package operators

import io.reactivex.ObservableEmitter

/** RxJava's emitter of a created stream; emit is its onNext. */
class Emitter(emitter: ObservableEmitter<Any?>) : ObservableEmitter<Any?> by emitter {
    /**
     * Takes a non-null value, as RxJava's onNext requires.
     */
    fun emit(value: Any) = onNext(value)
}
