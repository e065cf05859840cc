package reporting

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Crashlytics' background thread; its executor runs tasks one at a time. */
class BackgroundWorker {

    /**
     * Daemon thread, so queued work never keeps the process from exiting.
     */
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, "Crashlytics Exception Handler").apply { isDaemon = true } }
}
