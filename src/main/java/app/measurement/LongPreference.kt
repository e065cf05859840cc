package app.measurement

import android.content.SharedPreferences

/** A long kept under one key of the measurement preferences; 0 until set. */
class LongPreference(private val preferences: SharedPreferences, private val key: String) {
    fun get(): Long = preferences.getLong(key, 0L)

    fun set(value: Long) = preferences.edit().putLong(key, value).apply()
}
