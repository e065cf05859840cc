// Stand-in for the device's ad-services measurement API (androidx MeasurementManagerFutures).
package androidx.privacysandbox.ads.adservices.java.measurement;

import android.content.Context;
import android.net.Uri;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MeasurementManagerFutures {
    private static final MeasurementManagerFutures DEVICE = new MeasurementManagerFutures();

    public final List<Uri> registered = new CopyOnWriteArrayList<>();

    /**
     * Context ignored; unlike the library, always returns one shared recording instance.
     */
    public static MeasurementManagerFutures from(Context context) {
        return DEVICE;
    }

    public ListenableFuture<Object> registerTriggerAsync(Uri trigger) {
        registered.add(trigger);
        return Futures.immediateFuture(null);
    }
}
