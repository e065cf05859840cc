package tasks

/** A success step under its Kotlin name: then() hands the source's value to handleAppSettings. */
interface SuccessContinuation : SuccessStep {
    fun handleAppSettings(value: Any?): TaskImpl

    /**
     * Java callers use then, while Kotlin implementers write handleAppSettings.
     */
    override fun then(value: Any?): TaskImpl = handleAppSettings(value)
}
