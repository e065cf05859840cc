package executors

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors

/** Runs work in order on one daemon thread of its own. */
class BackgroundScheduler : Scheduler() {
    /**
     * A daemon thread never keeps the process alive; a single thread keeps work in submission
     * order.
     */
    private val delegate = Schedulers.from(Executors.newSingleThreadExecutor { Thread(it, "background").apply { isDaemon = true } })

    override fun createWorker(): Worker = delegate.createWorker()
}
