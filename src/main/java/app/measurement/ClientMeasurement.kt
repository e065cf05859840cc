package app.measurement

import android.os.Bundle

/** The client side of measurement: its events go straight to the service. */
class ClientMeasurement(service: MeasurementService) : MeasurementComponent(service) {
    /**
     * Nothing is checked or queued; the event is added on the calling thread.
     */
    fun logEvent(origin: String, name: String, params: Bundle?) = service.logEvent(origin, name, params)
}
