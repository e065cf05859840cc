package device

import android.content.Context
import android.location.LocationManager

class LocationStatus(context: Context) {
    /**
     * Fetched once; the cast throws if the context returns no location service.
     */
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** Whether location is on: a GPS or network provider is enabled (isLocationEnabled needs API 28). */
    fun isEnabled() = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
}
