/*
 * Builds and holds the measurement components around one Context, worker and clock, and answers
 * whether measurement is enabled or can upload. Field initializers create logger, storage, utils,
 * config, controller and engine holder, each with this as owner. The constructor then initializes
 * the worker, logger, config, controller and engine holder; the other component fields stay null
 * until assigned. getState returns the first matching reason in a fixed order.
 */
package measurement;

import checks.Checks;
import platform.PackageChecker;

import android.content.Context;
import android.content.SharedPreferences;

import java.time.Clock;
import java.util.concurrent.atomic.AtomicInteger;

/** The measurement hub, built from a Context; startup (TaskRunnable kind 11) completes it. */
public class ThreadChecks implements Dispatcher {
    public final Context context;
    public final Clock clock = Clock.systemUTC();
    public final Worker worker = new Worker("Measurement Worker");
    public final AtomicInteger initializedCount = new AtomicInteger();
    public final Logger logger = new Logger(this);
    public final Storage storage = new Storage(this);
    public final Utils utils = new Utils(this);
    public final Config config = new Config(this);
    public final Controller controller = new Controller(this);
    public final EngineHolder engineHolder = new EngineHolder(this);
    public Identity identity;
    public Heartbeat heartbeat;
    public ScreenTracker screenTracker;
    public Uploader uploader;
    public JobScheduling jobScheduling;
    public int expectedComponents;
    public volatile boolean ready;
    /**
     * Field initializers run in textual order, so clock is already set when this line reads it.
     */
    public long firstOpenTime = clock.millis();
    public String appIdSource;

    public ThreadChecks(Context context) {
        this.context = context;
        appIdSource = context.getPackageName();
        worker.initialize();
        logger.initialize();
        config.initialize();
        controller.initialize();
        engineHolder.initialize();
        // These 4, and at startup Uploader, Heartbeat, ScreenTracker, Utils, Storage, Identity, JobScheduling.
        expectedComponents = 11;
    }

    public static void checkService(Worker worker) {
        app.measurement.ThreadChecks.check(worker, worker != null && worker.initialized);
    }

    public static void checkService(BaseController component) {
        checkComponent(component);
    }

    public static void checkModule(BaseController component) {
        checkComponent(component);
    }

    public static void checkComponent(BaseController component) {
        // Passes only when the component exists and its initialized flag is set.
        app.measurement.ThreadChecks.check(component, component != null && component.initialized);
    }

    public static void checkNotNull(Object component) {
        Checks.checkState("Component not created", component != null);
    }

    public Identity getIdentity() {
        checkComponent(identity);
        return identity;
    }

    public ScreenTracker getScreenTracker() {
        checkComponent(screenTracker);
        return screenTracker;
    }

    public Uploader localStore() {
        return uploader;
    }

    public int getState() {
        SharedPreferences prefs = storage.getPrefs();
        // Order matters: a manifest deactivation returns 1 even when a stored measurement_enabled
        // of true exists.
        if (Boolean.TRUE.equals(config.getBoolean("firebase_analytics_collection_deactivated"))) {
            return 1;
        } else if (prefs.contains("measurement_enabled")) {
            // A stored true gives 0 and a stored false gives 3, taking precedence over both
            // manifest flags below.
            return prefs.getBoolean("measurement_enabled", true) ? 0 : 3;
        } else if (Boolean.FALSE.equals(config.getBoolean("firebase_analytics_collection_enabled"))) {
            return 4;
        } else if (Boolean.FALSE.equals(config.getBoolean("firebase_data_collection_default_enabled"))) {
            return 7;
        }
        // Example: with no other settings and stored consent "020", ANALYTICS_STORAGE is DENIED,
        // giving 8; with no stored consent the result is 0.
        return storage.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE) ? 0 : 8;
    }

    public boolean isEnabled() {
        return getState() == 0;
    }

    public boolean canUpload() {
        // Needs both permissions, plus a privileged package, the services package, or an enabled
        // receiver and service.
        return utils.hasPermission("android.permission.INTERNET")
                && utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")
                && (PackageChecker.of(context).isPrivileged() || config.isServiceSide()
                        || (Utils.isReceiverEnabled(context) && Utils.isServiceEnabled(context)));
    }

    @Override
    public void ensureStarted() {
        Checks.checkState("Measurement not started", ready);
    }

    @Override
    public Worker getWorker() {
        return worker;
    }
}
