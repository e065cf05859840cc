/*
 * Static logging helpers under one tag. debug and verbose check isLoggable before formatting, and
 * error always logs with its throwable.
 */
package operations;

import android.util.Log;

/** Logs of the BLE operation queue, formatted with String.format. */
public final class OpLog {
    private static final String TAG = "BleQueue";

    public static boolean isLoggable(int level) {
        return Log.isLoggable(TAG, level);
    }

    public static void debug(String format, Object... args) {
        log(Log.DEBUG, format, args);
    }

    public static void verbose(String format, Object... args) {
        log(Log.VERBOSE, format, args);
    }

    public static void error(Throwable error, String format, Object... args) {
        Log.e(TAG, String.format(format, args), error);
    }

    /**
     * Checking the level first skips the String.format work when that level is disabled.
     */
    private static void log(int level, String format, Object... args) {
        if (isLoggable(level)) {
            Log.println(level, TAG, String.format(format, args));
        }
    }
}
