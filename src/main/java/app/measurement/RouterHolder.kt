package app.measurement

/** Routes events to its service, on that service's worker thread. */
class RouterHolder(@JvmField val service: MeasurementService?) {
    /**
     * Throws NullPointerException when there is no service, rather than returning a null worker.
     */
    fun worker(): WorkerThread = service!!.worker
}
