package merge

import io.reactivex.Observable
import io.reactivex.Observer
import reactive.FlowSource

/** Emits the sources, one by one (fromArray). */
class SourceArray(private val sources: Array<FlowSource>, kind: Int) : Observable<FlowSource>() {
    /**
     * Each subscriber gets every source in array order, then completion.
     */
    override fun subscribeActual(observer: Observer<in FlowSource>) = fromArray(*sources).subscribe(observer)
}
