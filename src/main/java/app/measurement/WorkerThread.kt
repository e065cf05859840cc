package app.measurement

/** The measurement worker thread is the task runner. */
typealias WorkerThread = TaskRunner
