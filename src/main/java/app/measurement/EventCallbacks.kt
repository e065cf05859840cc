package app.measurement

import android.util.Log

/** One measurement log channel: writes to the Android log at its priority under the tag "FA". */
class EventCallbacks(private val priority: Int) {
    fun logWithArg(arg: Any?, msg: String?) = log(msg, arg)

    fun logWithTwoArgs(a: Any?, b: Any?, msg: String?) = log(msg, a, b)

    fun logWithThreeArgs(msg: String?, a: Any?, b: Any?, c: Any?) = log(msg, a, b, c)

    fun logMessage(msg: String?) = log(msg)

    /** Writes "msg: a, b, c" when the tag is loggable at this priority. */
    private fun log(msg: String?, vararg args: Any?) {
        if (Log.isLoggable("FA", priority)) {
            Log.println(priority, "FA", msg.orEmpty() + if (args.isEmpty()) "" else args.joinToString(", ", ": "))
        }
    }
}
