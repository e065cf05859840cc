/*
 * Writes debug messages to the Android log under the "Gatt" tag.
 */
package state

import android.util.Log

object GattLogger {
    fun debug(message: String) {
        Log.d("Gatt", message)
    }
}
