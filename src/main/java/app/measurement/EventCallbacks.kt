package app.measurement

import measurement.LogWriter

/** One measurement log channel (a LogWriter) in the call forms BridgeHelper uses. */
class EventCallbacks(priority: Int) : LogWriter(priority) {
    /**
     * These two take the message last, logWithThreeArgs takes it first; write always takes it
     * first.
     */
    fun logWithArg(arg: Any?, msg: String?) = write(msg, arg)

    fun logWithTwoArgs(a: Any?, b: Any?, msg: String?) = write(msg, a, b)

    fun logWithThreeArgs(msg: String?, a: Any?, b: Any?, c: Any?) = write(msg, a, b, c)

    fun logMessage(msg: String?) = write(msg)
}
