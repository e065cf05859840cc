/*
 * Holds mutable identity fields for the app next to values fixed at construction. getAppId reports
 * the package name field, and reset clears the stored and in-memory instance ids.
 */
package measurement;

import checks.Checks;

import java.util.List;

public class Identity extends BaseController {
    public final String origin;
    /**
     * A constant on every instance, not a constructor argument.
     */
    public final long sdkVersion = 161000L;
    public final long dynamiteVersion;
    public final String googleAppIdOverride;
    public String configString;
    public String packageName;
    public String installerPackageName;
    public String versionName;
    public int versionCode;
    public String appName;
    public long installTimestamp;
    public String googleAppId;
    public List<String> safelistedEvents;
    public int instantApp;

    public Identity(ThreadChecks owner, String origin, long dynamiteVersion, String googleAppIdOverride) {
        super(owner);
        this.origin = origin;
        this.dynamiteVersion = dynamiteVersion;
        this.googleAppIdOverride = googleAppIdOverride;
    }

    /** Only checks: startup marks it initialized. */
    @Override
    public void initialize() {
        Checks.checkState("Can't initialize twice", !initialized);
    }

    public void reset() {
        // Both copies are cleared so that neither Storage nor Controller keeps an old instance id.
        owner.storage.instanceId.set(null);
        owner.controller.instanceId.set(null);
    }

    public String getAppId() {
        // Null until packageName is assigned.
        return packageName;
    }

    public String getGoogleAppId() {
        return googleAppId;
    }
}
