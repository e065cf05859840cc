/*
 * Groups log channels by severity. error and internalError share ERROR, warning and serviceWarning
 * share WARN, and wrapAppId boxes an id so that it prints as itself.
 */
package measurement;

import android.util.Log;

public class Logger extends BaseController {
    public final LogWriter error = new LogWriter(Log.ERROR);
    public final LogWriter internalError = new LogWriter(Log.ERROR);
    public final LogWriter warning = new LogWriter(Log.WARN);
    public final LogWriter serviceWarning = new LogWriter(Log.WARN);
    public final LogWriter info = new LogWriter(Log.INFO);
    public final LogWriter debug = new LogWriter(Log.DEBUG);
    public final LogWriter verbose = new LogWriter(Log.VERBOSE);

    public Logger(ThreadChecks owner) {
        super(owner);
    }

    public static AppIdArg wrapAppId(String appId) {
        return new AppIdArg(appId);
    }
}
