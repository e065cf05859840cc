/*
 * Registers queued trigger URIs one at a time with the platform measurement manager. It also
 * writes consent and measurement settings into the owner's preferences and copies the TCF string
 * between preference files. Methods that call checkOnWorker must run on the owner's worker.
 */
package measurement;

import app.task.TaskRunnable;
import bridge.Bridge;
import core.Host;

import android.content.SharedPreferences;
import android.net.Uri;

import androidx.privacysandbox.ads.adservices.java.measurement.MeasurementManagerFutures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Comparator;
import java.util.PriorityQueue;
import java.util.concurrent.atomic.AtomicReference;

/** Consent, trigger-URI registration, TCF and collection; `now` runs on this thread, else posts. */
public class Controller extends BaseController {
    public Host eventInterceptor;
    public boolean triggerRegistrationPending;
    public int triggerBackoff = 1;
    public PrefListener tcfListener;
    public DelayedTask tcfTask;
    public DelayedTask triggerUriTask;
    public final Bridge bridge;
    public final AtomicReference<String> instanceId = new AtomicReference<>();
    public ConsentSettings consent;
    public boolean collecting;
    /**
     * Polls return the smallest timestamp first, so the oldest URI is registered first.
     */
    private final PriorityQueue<TriggerUri> triggerUris = new PriorityQueue<>(Comparator.comparingLong(u -> u.timestamp));

    public Controller(ThreadChecks owner) {
        super(owner);
        bridge = new Bridge(owner);
    }

    public PriorityQueue<TriggerUri> pendingTriggerUris() {
        return triggerUris;
    }

    public void processNextTriggerUri() {
        checkOnWorker();
        // While a registration is in flight the flag stays true, and calls return without polling,
        // so at most one request is outstanding.
        if (triggerRegistrationPending || triggerUris.isEmpty()) {
            return;
        }
        TriggerUri next = triggerUris.poll();
        triggerRegistrationPending = true;
        ListenableFuture<Object> future =
                MeasurementManagerFutures.from(owner.context).registerTriggerAsync(Uri.parse(next.uri));
        // The completion listener is posted to the worker, carrying the polled URI and this
        // controller.
        future.addListener(new TaskRunnable(future, new Host(next, this), 0), owner.worker::post);
    }

    /** Asks the measurement service for this app's trigger URIs and queues the newer ones (kind 17). */
    public void fetchTriggerUris() {
        checkOnWorker();
        ScreenTracker tracker = owner.getScreenTracker();
        ServiceInfo app = tracker.buildAppInfo(false);
        // getTriggerUris runs only when the tracker drains this task, after reconnect has made
        // sure a service exists. Its result is then posted back as kind 17.
        tracker.enqueue(() -> owner.worker.post(new TaskRunnable(this, tracker.service.getTriggerUris(app), 17)));
    }

    public void setConsent(ConsentSettings settings, boolean now) {
        run(() -> {
            Storage storage = owner.storage;
            // Example: with nothing stored, the stored source reads 100, so source 30 is written;
            // a later source 40 is then dropped. Only the preferences change here, not the consent
            // field.
            if (ConsentSettings.canOverride(settings.source, storage.getConsent().source)) {
                storage.getPrefs().edit().putString("consent_settings", settings.encode())
                        .putInt("consent_source", settings.source).apply();
            }
        }, now);
    }

    public void initConsent(ConsentSettings settings) {
        consent = settings;
    }

    public void setDmaConsent(DmaConsent settings, boolean now) {
        run(new TaskRunnable(settings, this, 15), now);
    }

    public void refreshTcf() {
        checkOnWorker();
        String tcf = owner.storage.getDefaultPrefs().getString("IABTCF_TCString", null);
        owner.storage.getPrefs().edit().putString("stored_tcf_param", tcf).apply();
    }

    public void startCollection() {
        checkOnWorker();
        collecting = true;
        owner.logger.debug.log("Collection started");
    }

    public void setMeasurementEnabled(Boolean enabled, boolean now) {
        run(() -> {
            SharedPreferences.Editor editor = owner.storage.getPrefs().edit();
            (enabled == null ? editor.remove("measurement_enabled") : editor.putBoolean("measurement_enabled", enabled)).apply();
            collecting = false;
            if (owner.isEnabled()) {
                startCollection();
            }
        }, now);
    }

    private void run(Runnable task, boolean now) {
        if (now) {
            task.run();
        } else {
            owner.worker.post(task);
        }
    }
}
