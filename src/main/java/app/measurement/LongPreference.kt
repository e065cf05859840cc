package app.measurement

/** A long kept under one key of the measurement preferences: the same class as measurement.FirstOpenStore. */
typealias LongPreference = measurement.FirstOpenStore
