package reactive

import io.reactivex.Observable
import io.reactivex.Observer

/** An Observable that hands each subscriber to the RxJava chain it was built over. */
abstract class Flow(private val source: Observable<*>) : Observable<Any?>() {
    /**
     * Every subscriber subscribes anew to the source, so cold sources restart each time.
     */
    override fun subscribeActual(observer: Observer<in Any?>) = source.subscribe(observer)

    companion object {
        val bufferSize = bufferSize()
    }
}
