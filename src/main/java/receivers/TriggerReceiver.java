/*
 * A broadcast receiver that moves its work onto the hub's worker thread. The triggers-available
 * action posts a fetch of trigger URIs, and every other action posts a job scheduling call with
 * the delay read from a flag.
 */
package receivers;

import measurement.Flags;
import measurement.ThreadChecks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TriggerReceiver extends BroadcastReceiver {
    private final ThreadChecks hub;

    public TriggerReceiver(ThreadChecks hub) {
        this.hub = hub;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.google.android.gms.measurement.TRIGGERS_AVAILABLE".equals(intent.getAction())) {
            hub.worker.post(hub.controller::fetchTriggerUris);
        } else {
            hub.worker.post(() -> hub.jobScheduling.schedule((Long) Flags.jobDelay.get(null)));
        }
    }
}
