/*
 * Keeps a ServiceInfo record for each app id, plus a list of pending tasks that processPending
 * runs in order.
 */
package measurement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    public void processPending() {
        // Tasks run from the front, so tasks added during the pass also run. pendingTasks must be
        // set before this is called.
        while (!pendingTasks.isEmpty()) {
            pendingTasks.remove(0).run();
        }
    }

    public ServiceInfo getAppInfo(String appId) {
        return apps.get(appId);
    }

    public void setProperty(PropertyUpdate update, ServiceInfo app) {
        // Setting the same name again replaces the earlier value.
        app.properties.put(update.property.getKey(), update.property.getValue());
    }

    public void removeProperty(PropertyUpdate update, ServiceInfo app) {
        app.properties.remove(update.property.getKey());
    }
}
