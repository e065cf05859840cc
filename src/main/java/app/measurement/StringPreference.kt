package app.measurement

import android.content.SharedPreferences

/** A string kept under one key of the measurement preferences; null until set. */
class StringPreference(private val preferences: SharedPreferences, private val key: String) {
    fun get(): String? = preferences.getString(key, null)

    fun set(value: String?) = preferences.edit().putString(key, value).apply()
}
