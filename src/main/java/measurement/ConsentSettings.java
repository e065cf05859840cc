/*
 * Holds consent values by type and converts them to and from a digit string, one digit per
 * ConsentType in declaration order.
 */
package measurement;

import java.util.EnumMap;

/** Consent values by type and the source that set them; a lower source number takes precedence. */
public class ConsentSettings {
    public final EnumMap<ConsentType, ConsentValue> values;
    public final int source;

    public ConsentSettings(EnumMap<ConsentType, ConsentValue> values, int source) {
        this.values = values;
        this.source = source;
    }

    public ConsentSettings(int source) {
        this(new EnumMap<>(ConsentType.class), source);
    }

    public boolean isGranted(ConsentType type) {
        // Only DENIED counts as refused; a missing entry, UNINITIALIZED or POLICY all read as
        // granted.
        return values.get(type) != ConsentValue.DENIED;
    }

    public static boolean canOverride(int proposed, int stored) {
        // Example: a proposed source of 30 may replace a stored 100 or an equal 30, but not a
        // stored 20.
        return proposed <= stored;
    }

    public String encode() {
        StringBuilder codes = new StringBuilder();
        for (ConsentType type : ConsentType.values()) {
            // Absent types are written as 0, so granting only ANALYTICS_STORAGE gives "030".
            codes.append(values.getOrDefault(type, ConsentValue.UNINITIALIZED).ordinal());
        }
        return codes.toString();
    }

    public static EnumMap<ConsentType, ConsentValue> decode(String codes) {
        EnumMap<ConsentType, ConsentValue> values = new EnumMap<>(ConsentType.class);
        for (int i = 0; i < codes.length(); i++) {
            // Each character must be a digit from 0 to 3, and the string may be at most three
            // long, or an index goes out of range. An empty string gives an empty map.
            values.put(ConsentType.values()[i], ConsentValue.values()[codes.charAt(i) - '0']);
        }
        return values;
    }
}
