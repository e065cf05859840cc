package measurement;

import android.util.Log;

/** One log channel, tag "FA"; the message comes last and is written "message: arg1, arg2". */
public class LogWriter {
    private final int priority;

    public LogWriter(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        write(message);
    }

    public void log(Object arg, String message) {
        write(message, arg);
    }

    public void log(Object arg1, Object arg2, String message) {
        write(message, arg1, arg2);
    }

    /** Writes the line only while the tag is loggable at this channel's priority. */
    protected void write(String message, Object... args) {
        // Checked before the line is built, so a disabled level does no string work.
        if (Log.isLoggable("FA", priority)) {
            StringBuilder line = new StringBuilder(message == null ? "" : message);
            for (int i = 0; i < args.length; i++) {
                // e.g. write("Sent", 3, "x") gives "Sent: 3, x".
                line.append(i == 0 ? ": " : ", ").append(args[i]);
            }
            Log.println(priority, "FA", line.toString());
        }
    }
}
