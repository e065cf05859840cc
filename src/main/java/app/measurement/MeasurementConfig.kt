package app.measurement

import com.google.android.gms.internal.measurement.i1_2

/** Reads measurement flags from the flag store. */
class MeasurementConfig {
    /** The value set for the flag, else its default; the store has no per-app values, so appId takes no part. */
    fun getLong(appId: String?, flag: i1_2.Flag): Long = flag.get() as Long
}
