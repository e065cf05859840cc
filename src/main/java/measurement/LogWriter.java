package measurement;

import android.util.Log;

/** One log channel, tag "FA"; the message comes last and is written "message: arg1, arg2". */
public class LogWriter {
    private final int priority;

    public LogWriter(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, "FA", message);
    }

    public void log(Object arg, String message) {
        log(message + ": " + arg);
    }

    public void log(Object arg1, Object arg2, String message) {
        log(message + ": " + arg1 + ", " + arg2);
    }
}
