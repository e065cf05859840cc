package prefs;

import measurement.Storage;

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
