/*
 * Queues work for the measurement service and runs it once a service exists, creating one on
 * demand. enqueue calls reconnect at once, so a queued task runs on the calling worker thread
 * before enqueue returns.
 */
package measurement;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.measurement.internal.RemoteMeasurementService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public class ScreenTracker extends BaseController {
    public ScreenService service;
    public ScheduledExecutorService reconnectExecutor;
    public long lastActivity;
    /**
     * Tasks waiting for a service, first in first out; canQueue reports room while fewer than 1000
     * are waiting.
     */
    private final List<Runnable> pending = new ArrayList<>();

    public ScreenTracker(ThreadChecks owner) {
        super(owner);
    }

    public void updateLastActivity() {
        // Uses time elapsed since boot, which wall-clock changes do not affect.
        lastActivity = SystemClock.elapsedRealtime();
    }

    public void resetService() {
        service = null;
    }

    public void handleDisconnect() {
        resetService();
        owner.logger.verbose.log("Disconnected from the measurement service");
    }

    public void onServiceDisconnected(ComponentName name) {
        owner.logger.verbose.log(name, "Service disconnected");
        handleDisconnect();
    }

    public void reconnect() {
        checkOnWorker();
        if (service == null) {
            service = new RemoteMeasurementService();
        }
        // Drains front to back, so tasks run in the order they were queued.
        while (!pending.isEmpty()) {
            pending.remove(0).run();
        }
    }

    public boolean isServiceCurrent() {
        return service != null;
    }

    public void enqueue(Runnable task) {
        pending.add(task);
        reconnect();
    }

    public boolean canQueue() {
        return pending.size() < 1000;
    }

    public ServiceInfo buildAppInfo(boolean withInstanceId) {
        // The instance id is read from the controller only when asked for; otherwise it is null.
        return new ServiceInfo(owner.getIdentity().getAppId(), withInstanceId ? owner.controller.instanceId.get() : null);
    }

    public void fetchInstanceId(AtomicReference<String> instanceId) {
        enqueue(() -> instanceId.set(owner.storage.instanceId.get()));
    }

    public void sendStoredData(Bundle consent) {
        // A null bundle queues nothing.
        if (consent != null) {
            enqueue(() -> service.setConsent(consent, buildAppInfo(true)));
        }
    }
}
