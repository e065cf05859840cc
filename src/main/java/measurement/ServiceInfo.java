/*
 * An app id and an optional instance id, with a mutable property map for each instance.
 */
package measurement;

import java.util.HashMap;
import java.util.Map;

public class ServiceInfo {
    public final String appId;
    public final String instanceId;
    public final Map<String, Object> properties = new HashMap<>();

    public ServiceInfo(String appId, String instanceId) {
        this.appId = appId;
        this.instanceId = instanceId;
    }
}
