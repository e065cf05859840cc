/*
 * Pairs a context with the LocationStatus built from it when the holder is created.
 */
package device

import android.content.Context

class LocationHolder(val context: Context) {
    val status = LocationStatus(context)
}
