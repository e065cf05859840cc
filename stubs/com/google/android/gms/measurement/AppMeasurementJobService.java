// Stand-in for Google Play services' AppMeasurementJobService, the service that runs the upload job.
package com.google.android.gms.measurement;

import measurement.JobCompletion;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class AppMeasurementJobService extends JobService implements JobCompletion {
    /** The job goes on until complete is called. */
    @Override
    public boolean onStartJob(JobParameters params) {
        // Starts no upload work, unlike Play services.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    @Override
    public void complete(JobParameters params) {
        jobFinished(params, false);
    }
}
