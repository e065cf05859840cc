package app.measurement

import com.google.android.gms.internal.measurement.i1_2

/**
 * Its flags are registered once, when the object is first used.
 */
object ConfigRegistry {
    /** How long a stored URI stays usable, in ms: one day by default, the config cache time's default. */
    @JvmField
    val storedUriTimeout: i1_2.Flag = i1_2.a.f(86400000L, "measurement.stored_uri.timeout_millis", 0)
}
