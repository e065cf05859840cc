/*
 * Runs four of the library's jobs one after another under Robolectric and prints what each gives.
 * It reads config flags before and after setting the minimum-delay key, and chains a doubling
 * continuation onto a pending result. It then starts measurement through the dynamite service
 * entry and waits on its worker, and finally classifies a network capabilities object built with
 * shadows.
 */
import static org.robolectric.Shadows.shadowOf;

import android.net.NetworkCapabilities;
import android.os.Bundle;
import app.bridge.BridgeHelper;
import app.measurement.ConfigFlag;
import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import measurement.InitParams;
import measurement.ThreadChecks;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import tasks.PendingResultImpl;
import tasks.ResultExecutors;

/** The README's example: a few of the library's jobs, used as an app would, on Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class ReadmeExample {
    @Test
    public void run() throws Exception {
        System.out.println("UploadUrl = " + ConfigFlag.UploadUrl.getValue());
        System.out.println("MaxErrorEventsPerDay = " + ConfigFlag.MaxErrorEventsPerDay.getValue());
        // This runs before the read below, which the print labels as MinimumUploadDelay set to
        // 750.
        i1_2.a.set("measurement.upload.minimum_delay", 750L);
        System.out.println("MinimumUploadDelay, set to 750 = " + ConfigFlag.MinimumUploadDelay.getValue());

        PendingResultImpl source = new PendingResultImpl();
        // The direct executor runs the lambda in the thread that completes source, so doubled is
        // still pending here.
        PendingResultImpl doubled = source.continueWith(ResultExecutors.direct, done -> (Integer) done.getResult() * 2);
        // Completing source now runs the continuation: 21 * 2 gives 42 for doubled.
        source.setResult(21);
        System.out.println("21 continued with x2 = " + doubled.getResult());

        Bundle extras = new Bundle();
        extras.putString("runtime_google_app_id", "1:1234:android:abcd");
        AppMeasurementDynamiteService entry = new AppMeasurementDynamiteService();
        entry.initialize(RuntimeEnvironment.getApplication(), new InitParams(new h3_2(1, extras), "app"));
        // The task is empty because it only marks a point in the worker's queue.
        FutureTask<Void> started = new FutureTask<>(() -> { }, null);
        entry.c.worker.post(started);
        // The wait returns once the worker has reached the marker, after the work posted ahead of
        // it; past ten seconds get throws TimeoutException.
        started.get(10, TimeUnit.SECONDS);
        ThreadChecks hub = entry.c;
        System.out.println("measurement started = " + hub.storage.startedFlag.get() + ", google app id = "
                + hub.getIdentity().getGoogleAppId() + ", installer = " + hub.getIdentity().installerPackageName
                + ", can upload = " + hub.canUpload());

        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        System.out.println("network types = " + BridgeHelper.consume(capabilities));
    }
}
