package measurement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The service side: the apps it knows, by app id, and work queued for its worker. */
public class MeasurementService extends BaseController {
    public final Map<String, ServiceInfo> apps = new HashMap<>();
    public List<Runnable> pendingTasks;

    public MeasurementService(ThreadChecks owner) {
        super(owner);
    }

    public void ensureInitialized() {
        checkInitialized();
    }

    public Worker getWorker() {
        return owner.worker;
    }

    /** Runs the queued work in order; work queued meanwhile waits for the next call. */
    public void processPending() {
        List<Runnable> tasks = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        tasks.forEach(Runnable::run);
    }

    public ServiceInfo getAppInfo(String appId) {
        return apps.get(appId);
    }

    public void setProperty(PropertyUpdate update, ServiceInfo app) {
        app.properties.put(update.property.getKey(), update.property.getValue());
    }

    public void removeProperty(PropertyUpdate update, ServiceInfo app) {
        app.properties.remove(update.property.getKey());
    }
}
