package prefs;

import android.content.SharedPreferences;

import java.util.function.Supplier;

/** A string kept under one key of the preferences the supplier gives; null until set. */
public class StringPref {
    private final Supplier<SharedPreferences> prefs;
    private final String key;

    public StringPref(Supplier<SharedPreferences> prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    public String get() {
        // Asks the supplier on every call, so a new preferences object is used.
        return prefs.get().getString(key, null);
    }

    public void set(String value) {
        // apply is asynchronous on disk but visible to get at once; setting null removes the key.
        prefs.get().edit().putString(key, value).apply();
    }
}
