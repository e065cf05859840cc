/*
 * Holds RxJava's shared computation scheduler and one background scheduler instance.
 */
package schedulers

import executors.BackgroundScheduler
import reactive.Scheduler

object Schedulers {
    val computation: Scheduler = io.reactivex.schedulers.Schedulers.computation()
    val background = BackgroundScheduler()
}
