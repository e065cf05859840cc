package app.measurement

/** A measurement part that works through one service. */
open class MeasurementComponent(@JvmField val service: MeasurementService)
