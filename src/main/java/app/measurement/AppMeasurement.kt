package app.measurement

/** The app's measurement entry point; its log messages go to the service's logger. */
class AppMeasurement(service: MeasurementService) : MeasurementComponent(service)
