package taskhelpers

import tasks.TaskImpl

/**
 * forResult's task is complete when returned, so any listener added is posted at once.
 */
object Tasks {
    /** A task that has already succeeded with [value]. */
    @JvmStatic
    fun forResult(value: Any?): TaskImpl = TaskImpl().apply { setResult(value) }
}
