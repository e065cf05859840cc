package device

import completable.TaskEmitter
import io.reactivex.observers.DisposableSingleObserver

/** Hands the result or the error on to the emitter. */
class EmitterObserver(private val emitter: TaskEmitter, kind: Int) : DisposableSingleObserver<Any?>() {
    override fun onSuccess(t: Any) = emitter.onSuccess(t)

    /**
     * tryOnError drops the error when the emitter is already done or disposed, rather than sending
     * it to the global handler.
     */
    override fun onError(e: Throwable) {
        emitter.tryOnError(e)
    }
}
