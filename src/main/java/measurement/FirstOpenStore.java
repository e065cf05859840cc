package measurement;

public class FirstOpenStore {
    private final Storage storage;
    private final String key;

    public FirstOpenStore(Storage storage, String key) {
        this.storage = storage;
        this.key = key;
    }

    public long get() {
        return storage.getPrefs().getLong(key, 0);
    }

    public void set(long value) {
        storage.getPrefs().edit().putLong(key, value).apply();
    }
}
