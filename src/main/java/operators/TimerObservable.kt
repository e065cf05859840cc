package operators

import io.reactivex.Observable
import reactive.Flow
import reactive.Scheduler
import java.util.concurrent.TimeUnit

/** RxJava's timer on the scheduler, handing on value in place of the tick. */
class TimerObservable(delay: Long, unit: TimeUnit, scheduler: Scheduler, value: Any) :
    Flow(Observable.timer(delay, unit, scheduler).map { value })
