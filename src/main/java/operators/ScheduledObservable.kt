package operators

import io.reactivex.functions.Function
import reactive.Flow
import reactive.Scheduler
import reactive.Stream
import reactive.StreamSource

/** The source subscribed on the scheduler (subscribeOn). */
class ScheduledObservable(source: Stream, scheduler: Scheduler, kind: Int = 0) : Flow(source.subscribeOn(scheduler)) {
    /** Disposes on the scheduler (unsubscribeOn). */
    fun runOn(scheduler: Scheduler): BaseStream = unsubscribeOn(scheduler)

    /**
     * Maps this stream's items; the subscription still happens on the scheduler.
     */
    fun transform(mapper: Function<Any?, Any?>): StreamSource = map(mapper)
}
