package disposable

import io.reactivex.ObservableEmitter
import io.reactivex.SingleEmitter
import io.reactivex.disposables.Disposable

/** Ties d to an emitter: disposing the emitter disposes d (and a replaced one is disposed). */
object DisposableHelper {
    /**
     * Overloads for the two emitter kinds, which share no interface for setDisposable.
     */
    fun set(container: ObservableEmitter<*>, d: Disposable) = container.setDisposable(d)

    fun set(container: SingleEmitter<*>, d: Disposable) = container.setDisposable(d)
}
