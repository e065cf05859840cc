/*
 * Reads settings for the owner from the app's manifest meta-data bundle, and reports the device
 * API level and whether this runs in the services package. Each lookup fetches the bundle again
 * from the package manager. Missing keys become null or UNINITIALIZED instead of failing.
 */
package measurement;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

public class Config extends BaseController {
    public final String debugAppProperty = "debug.firebase.analytics.app";

    public Config(ThreadChecks owner) {
        super(owner);
    }

    public Bundle getMetadata() {
        try {
            return owner.context.getPackageManager()
                    .getApplicationInfo(owner.context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public Boolean getBoolean(String key) {
        Bundle metadata = getMetadata();
        // Null means the key is absent, so callers can tell an unset key from an explicit false.
        return metadata != null && metadata.containsKey(key) ? metadata.getBoolean(key) : null;
    }

    /** "eu_consent_policy" gives POLICY where allowed. */
    public ConsentValue getConsentDefault(String key, boolean policyAllowed) {
        Bundle metadata = getMetadata();
        Object value = metadata == null ? null : metadata.get(key);
        // A boolean maps straight to GRANTED or DENIED; any other type falls through to the policy
        // check.
        if (value instanceof Boolean) {
            return (Boolean) value ? ConsentValue.GRANTED : ConsentValue.DENIED;
        }
        return policyAllowed && "eu_consent_policy".equals(value) ? ConsentValue.POLICY : ConsentValue.UNINITIALIZED;
    }

    public boolean isEnabled(String appId, Flags.Flag flag) {
        // The cast holds only for flags declared with Boolean.class, such as triggerUriFlag; a
        // Long or Integer flag gives a value that is not a Boolean.
        return (Boolean) flag.get(appId);
    }

    public void logVersion() {
        owner.logger.verbose.log(Build.VERSION.SDK_INT, "Device API level");
    }

    public boolean isServiceSide() {
        return "com.google.android.gms".equals(owner.context.getPackageName());
    }

    public boolean hasCollectionSetting() {
        return getBoolean("firebase_analytics_collection_enabled") != null;
    }
}
