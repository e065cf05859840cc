/*
 * Wraps a Context and reports whether the app's ApplicationInfo carries the system flag. Instances
 * come only from of(), because the constructor is private.
 */
package platform;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class PackageChecker {
    private final Context context;

    private PackageChecker(Context context) {
        this.context = context;
    }

    public static PackageChecker of(Context context) {
        return new PackageChecker(context);
    }

    public boolean isPrivileged() {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }
}
