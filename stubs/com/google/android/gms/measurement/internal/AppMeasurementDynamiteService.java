// Stand-in for Google Play services' AppMeasurementDynamiteService, the app's entry to measurement.
package com.google.android.gms.measurement.internal;

import app.task.TaskRunnable;
import measurement.InitParams;
import measurement.ThreadChecks;

import android.content.Context;

public class AppMeasurementDynamiteService {
    public ThreadChecks c;

    /** Builds the hub for the app and runs its startup (TaskRunnable kind 11) on its worker. */
    public void initialize(Context context, InitParams params) {
        c = new ThreadChecks(context);
        c.worker.post(new TaskRunnable(params, c, 11));
    }
}
