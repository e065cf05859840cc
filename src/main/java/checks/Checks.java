/*
 * Static checks that return the value or throw: IllegalStateException for a false state,
 * NullPointerException for null, IllegalArgumentException for a null or empty string.
 */
package checks;

/** Argument and state checks that throw at once when they fail. */
public final class Checks {
    private Checks() {
    }

    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    /**
     * A string of only spaces is not empty, so it passes.
     */
    public static String checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
