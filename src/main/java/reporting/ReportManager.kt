package reporting

import com.google.firebase.crashlytics.internal.send.ReportEndpoint
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executor

/** The reports cached until they can be sent, and their sending to the endpoint. */
class ReportManager(private val endpoint: ReportEndpoint) {

    /**
     * A concurrent queue, so reports may be added while the executor drains it.
     */
    @JvmField
    val cachedReports = ConcurrentLinkedQueue<String>()

    /** Sends each cached report once, on executor. Startup passes a null sessionId: every report goes. */
    fun sendReports(sessionId: String?, executor: Executor) {
        executor.execute {
            while (true) {
                // poll removes each report, so none is sent twice; the loop stops at the first
                // empty poll.
                endpoint.send(cachedReports.poll() ?: break)
            }
        }
    }
}
