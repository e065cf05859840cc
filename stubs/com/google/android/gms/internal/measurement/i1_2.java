// Stand-in for the Google Play services measurement flag source (not served on Maven Central).
// It keeps the flag store: a flag answers the value set for its name here, else its default.
package com.google.android.gms.internal.measurement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class i1_2 {
    public static final i1_2 a = new i1_2();

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    /** A long flag. The id is the flag's number in the source and takes no part in the lookup. */
    public Flag f(long defaultValue, String name, int id) {
        return new Flag(name, defaultValue);
    }

    /** A string flag. */
    public Flag h(String name, int id, String defaultValue) {
        return new Flag(name, defaultValue);
    }

    /** Sets the value of the flag with this name, as the flag service would deliver it. */
    public void set(String name, Object value) {
        values.put(name, value);
    }

    public final class Flag {
        public final String name;
        public final Object defaultValue;

        Flag(String name, Object defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        public Object get() {
            return values.getOrDefault(name, defaultValue);
        }
    }
}
