package prefs;

import measurement.Storage;

/** A string kept in the measurement prefs under its key; null when unset, set(null) removes it. */
public class StringPref {
    private final Storage storage;
    private final String key;

    public StringPref(Storage storage, String key) {
        this.storage = storage;
        this.key = key;
    }

    public String get() {
        return storage.getPrefs().getString(key, null);
    }

    public void set(String value) {
        storage.getPrefs().edit().putString(key, value).apply();
    }
}
