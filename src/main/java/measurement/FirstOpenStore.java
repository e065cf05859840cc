package measurement;

import android.content.SharedPreferences;

import java.util.function.Supplier;

/** A long kept under one key of the preferences the supplier gives; 0 until set. */
public class FirstOpenStore {
    private final Supplier<SharedPreferences> prefs;
    private final String key;

    public FirstOpenStore(Supplier<SharedPreferences> prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    public long get() {
        return prefs.get().getLong(key, 0);
    }

    public void set(long value) {
        // apply writes asynchronously, but a later get in this process already sees the new value.
        prefs.get().edit().putLong(key, value).apply();
    }
}
