package app.measurement

import android.content.Context
import java.util.function.Supplier
import prefs.StringPref

/** Measurement values kept in the context's shared preferences, so they outlive one service. */
class MeasurementPrefs(context: Context) {
    private val shared = context.getSharedPreferences("app.measurement.prefs", Context.MODE_PRIVATE)
    /**
     * The pref classes take this supplier rather than the preferences themselves.
     */
    private val preferences = Supplier { shared }
    /**
     * Set by MeasurementService's init; checkInitialized throws until then.
     */
    @JvmField var initialized = false
    @JvmField val storedUri = StringPref(preferences, "stored_uri")
    @JvmField val storedUriTime = LongPreference(preferences, "stored_uri_time")
}
