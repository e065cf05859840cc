/*
 * Static setup helpers shared by the startup tests. device installs the package state, launch
 * initializes the measurement service with a Google app id, on runs a task on the worker and
 * waits, and logged searches FA log lines. device must run before launch so that permissions,
 * components and meta-data are in place.
 */
package measurement;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.common.base.Throwables;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** An app allowed to upload, with boolean meta-data, starting measurement as apps do. */
final class Hub {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Arguments alternate a String name and a Boolean value. Each call replaces the application
     * meta-data, so device() with no arguments removes earlier defaults.
     */
    static void device(Object... metaData) {
        shadowOf(app()).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE");
        ActivityInfo receiver = new ActivityInfo();
        ServiceInfo service = new ServiceInfo();
        receiver.packageName = service.packageName = app().getPackageName();
        receiver.name = "com.google.android.gms.measurement.AppMeasurementReceiver";
        service.name = "com.google.android.gms.measurement.AppMeasurementService";
        ShadowPackageManager packages = shadowOf(app().getPackageManager());
        packages.addOrUpdateReceiver(receiver);
        packages.addOrUpdateService(service);
        Bundle bundle = new Bundle();
        for (int i = 0; i < metaData.length; i += 2) {
            bundle.putBoolean((String) metaData[i], (Boolean) metaData[i + 1]);
        }
        packages.getInternalMutablePackageInfo(receiver.packageName).applicationInfo.metaData = bundle;
    }

    static ThreadChecks launch(String googleAppId) {
        Bundle extras = new Bundle();
        // The service receives the app id through this extras key.
        extras.putString("runtime_google_app_id", googleAppId);
        AppMeasurementDynamiteService service = new AppMeasurementDynamiteService();
        service.initialize(app(), new InitParams(new h3_2(7, extras), "app"));
        // An empty task acts as a barrier, so initialization queued on the worker has run before
        // the result is returned.
        on(service.c, () -> { });
        return service.c;
    }

    /** Runs the task on the worker, waits, and rethrows its failure. */
    static void on(ThreadChecks hub, Runnable task) {
        // Waits up to 10 seconds. An execution failure is unwrapped and its cause is rethrown if
        // unchecked; checked causes and timeouts become AssertionError.
        FutureTask<Void> done = new FutureTask<>(task, null);
        hub.worker.post(done);
        try {
            done.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            Throwables.throwIfUnchecked(e instanceof ExecutionException ? e.getCause() : e);
            throw new AssertionError(e);
        }
    }

    static boolean logged(String message) {
        // Uses a prefix match, so a message followed by details still counts.
        return ShadowLog.getLogsForTag("FA").stream().anyMatch(item -> item.msg.startsWith(message));
    }
}
