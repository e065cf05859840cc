/*
 * Lists the measurement config flags as one immutable List of ValueSupplier, so a flag's index in
 * flags is its place here. List.of rejects null elements, so a flag constant that is still null
 * when this class loads throws NullPointerException.
 */
package app.measurement;

import java.util.List;

/** The registry of the measurement config flags, in ordinal order. */
public final class FlagRegistry {
	/**
	 * Inserting or moving an entry shifts the index of every flag after it.
	 */
	public static final List<ValueSupplier> flags = List.of(
			ConfigFlag.PrimaryString, ConfigFlag.SecondaryString, ConfigFlag.MaxErrorEventsPerDay,
			ConfigFlag.MaxPublicEventsPerDay, ConfigFlag.MaxConversionsPerDay, ConfigFlag.MaxRealtimeEventsPerDay,
			ConfigFlag.MaxStoredEventsPerApp, ConfigFlag.UploadUrl, ConfigFlag.SgtmGoogleSignalUrl,
			ConfigFlag.SgtmServiceUploadAppsList, ConfigFlag.SgtmBackoffHttpCodes, ConfigFlag.SgtmUploadRetryInterval,
			ConfigFlag.MonitoringSamplePeriod, ConfigFlag.SgtmUploadRetryMaxWait, ConfigFlag.SgtmBatchRetryInterval,
			ConfigFlag.SgtmBatchRetryMaxWait, ConfigFlag.SgtmBatchRetryMaxCount, ConfigFlag.SgtmUploadMaxQueuedBatches,
			ConfigFlag.SgtmUploadBatchesRetrievalLimit, ConfigFlag.SgtmUploadMinDelayAfterStartup,
			ConfigFlag.SgtmUploadMinDelayAfterBroadcast, ConfigFlag.SgtmUploadMinDelayAfterBackground,
			ConfigFlag.SgtmBatchLongQueuingThreshold, ConfigFlag.ConfigCacheTime, ConfigFlag.UploadBackoffPeriod,
			ConfigFlag.UploadWindowInterval, ConfigFlag.UploadInterval, ConfigFlag.RealtimeUploadInterval,
			ConfigFlag.DebugUploadInterval, ConfigFlag.MinimumUploadDelay);

	/**
	 * Private, so flags is only reached statically.
	 */
	private FlagRegistry() {
	}
}
