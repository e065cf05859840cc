/*
 * Wraps a JobScheduler for delayed jobs and reports whether that path is usable.
 */
package measurement;

import checks.Checks;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;

import com.google.android.gms.measurement.AppMeasurementJobService;

public class JobScheduling extends BaseController {
    public JobScheduler scheduler;

    public JobScheduling(ThreadChecks owner) {
        super(owner);
    }

    /** Only checks: startup marks it initialized. */
    @Override
    public void initialize() {
        Checks.checkState("Can't initialize twice", !initialized);
    }

    public int getSupportLevel() {
        // Level 2 needs both a scheduler and a manifest value of exactly true; a missing key or
        // false gives 1.
        return scheduler != null && Boolean.TRUE.equals(owner.config.getBoolean("google_analytics_sgtm_upload_enabled")) ? 2 : 1;
    }

    public void schedule(long delayMillis) {
        // The job id is the package name's hash, so every call uses one id and replaces any
        // pending job with it.
        scheduler.schedule(new JobInfo.Builder(owner.context.getPackageName().hashCode(),
                new ComponentName(owner.context, AppMeasurementJobService.class)).setMinimumLatency(delayMillis).build());
    }
}
