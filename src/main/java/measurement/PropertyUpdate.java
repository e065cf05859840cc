/*
 * Bundles an app id with one immutable name-value pair to set or remove.
 */
package measurement;

import java.util.AbstractMap;
import java.util.Map;

public class PropertyUpdate {
    public final String appId;
    public final Map.Entry<String, Object> property;

    public PropertyUpdate(String appId, String name, Object value) {
        this.appId = appId;
        property = new AbstractMap.SimpleImmutableEntry<>(name, value);
    }
}
