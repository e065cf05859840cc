package merge

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/** Feeds a stream to RxJava's firstOrError: the observer gets the first item or the error. */
class ObserverWrapper(observer: SingleObserver<Any?>) : Observer<Any?> {
    private lateinit var emitter: ObservableEmitter<Any?>

    init {
        // create runs its lambda during this subscribe, so emitter is set before the constructor
        // returns.
        Observable.create<Any?> { emitter = it }.firstOrError().subscribe(observer)
    }

    override fun onSubscribe(d: Disposable) = emitter.setDisposable(d)

    override fun onNext(t: Any) = emitter.onNext(t)

    override fun onError(e: Throwable) {
        // tryOnError drops an error that comes after the first item or after disposal.
        emitter.tryOnError(e)
    }

    override fun onComplete() = emitter.onComplete()
}
