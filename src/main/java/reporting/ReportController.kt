package reporting

import com.google.firebase.crashlytics.internal.send.ReportEndpoint
import tasks.TaskImpl

/** Crashlytics' report controller: cached reports wait until app settings arrive and mark it ready. */
class ReportController(endpoint: ReportEndpoint) {

    /**
     * Starts false; markReady sets it.
     */
    @JvmField
    var ready = false

    @JvmField
    val reportManager = ReportManager(endpoint)

    @JvmField
    val backgroundWorker = BackgroundWorker()

    /** Completed once the unsent reports have been handled. */
    @JvmField
    val unsentReportsTask = TaskImpl()

    /**
     * Static, so Java callers can call markReady without going through the companion.
     */
    companion object {
        @JvmStatic
        fun markReady(controller: ReportController) {
            controller.ready = true
        }
    }
}
