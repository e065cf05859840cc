package tasks

/** The Kotlin name of the one task type. */
typealias TaskImpl = PendingResultImpl
