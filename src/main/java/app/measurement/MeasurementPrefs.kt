package app.measurement

import android.content.Context

/** Measurement values kept in the context's shared preferences, so they outlive one service. */
class MeasurementPrefs(context: Context) {
    private val preferences = context.getSharedPreferences("app.measurement.prefs", Context.MODE_PRIVATE)
    @JvmField var initialized = false
    @JvmField val storedUri = StringPreference(preferences, "stored_uri")
    @JvmField val storedUriTime = LongPreference(preferences, "stored_uri_time")
}
