/*
 * Small checks that run through the owner's Context and logger: name validation, a system-property
 * match, a platform-level flag, a permission check, a long sent back in a Bundle, and whether two
 * fixed components are declared enabled.
 */
package measurement;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemProperties;

import com.google.android.gms.internal.measurement.Z2_2;

import java.util.concurrent.atomic.AtomicLong;

public class Utils extends BaseController {
    public final AtomicLong randomSeed = new AtomicLong();

    public Utils(ThreadChecks owner) {
        super(owner);
    }

    /**
     * Valid means a letter followed by 0 to 39 word characters, so 40 at most: "ab_1" passes,
     * while "1ab" and a 41-character name fail. Null is invalid, and every failure is logged.
     */
    public boolean validateName(String type, String name) {
        boolean valid = name != null && name.matches("[A-Za-z]\\w{0,39}");
        if (!valid) {
            owner.logger.error.log(type, name, "Invalid name. Type, name");
        }
        return valid;
    }

    /**
     * appId must not be null; the result is true only when the property's value equals it exactly.
     */
    public boolean isDebugApp(String appId, String property) {
        return appId.equals(SystemProperties.get(property));
    }

    /**
     * Gives 1 on API level 33 and above and 0 below.
     */
    public long getTriggerUriSupport() {
        return Build.VERSION.SDK_INT >= 33 ? 1 : 0;
    }

    public boolean hasPermission(String permission) {
        return owner.context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void sendResult(Z2_2 receiver, long value) {
        Bundle bundle = new Bundle();
        bundle.putLong("r", value);
        try {
            receiver.s(bundle);
        } catch (RemoteException e) {
            owner.logger.error.log(e, "Error returning long value to wrapper");
        }
    }

    public static boolean isReceiverEnabled(Context context) {
        return isEnabled(context, "AppMeasurementReceiver");
    }

    public static boolean isServiceEnabled(Context context) {
        return isEnabled(context, "AppMeasurementService");
    }

    /**
     * A name ending in "Receiver" is looked up as a receiver and anything else as a service. A
     * component that is not declared counts as disabled.
     */
    private static boolean isEnabled(Context context, String name) {
        ComponentName component = new ComponentName(context, "com.google.android.gms.measurement." + name);
        PackageManager packageManager = context.getPackageManager();
        try {
            return (name.endsWith("Receiver") ? packageManager.getReceiverInfo(component, 0)
                    : packageManager.getServiceInfo(component, 0)).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
