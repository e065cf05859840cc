package app.bridge

import io.reactivex.functions.Function
import io.reactivex.schedulers.Timed
import java.util.concurrent.TimeUnit

/** RxJava's timestamp mapping: each item as a Timed with the current time in seconds. */
class Mapper(kind: Int) : Function<Any?, Any?> {
    /**
     * Whole seconds, rounded down: 1500999 ms gives 1500.
     */
    override fun apply(t: Any) = Timed(t, TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()), TimeUnit.SECONDS)
}
