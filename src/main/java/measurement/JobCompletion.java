/*
 * Callback to report a job as finished, given its JobParameters.
 */
package measurement;

import android.app.job.JobParameters;

public interface JobCompletion {
    void complete(JobParameters params);
}
