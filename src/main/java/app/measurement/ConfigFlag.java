/*
 * Maps a small integer ordinal to one measurement setting and returns its current value through
 * the ValueSupplier interface. The static block builds one shared instance per setting. getValue
 * switches on the stored ordinal to pick the key string and literals passed to the lookup chain,
 * then casts what it fetches to String, Integer or Long. Instances hold no mutable state, so one
 * instance can be shared and called repeatedly.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.internal.measurement.t1;
import com.google.android.gms.internal.measurement.u1_2;
import com.google.android.gms.internal.measurement.v1_2;

import java.util.List;

/// Supplies the value of one measurement configuration flag, chosen by its ordinal.
public final class ConfigFlag implements ValueSupplier {
	/**
	 * Field declaration order does not match ordinal order, because the static block below fixes
	 * each ordinal. MaxConversionsPerDay is 4 although it is declared third, and ConfigCacheTime
	 * is 23 while SgtmBatchLongQueuingThreshold is 22.
	 */
	public static final ConfigFlag PrimaryString;
	public static final ConfigFlag SecondaryString;
	public static final ConfigFlag MaxConversionsPerDay;
	public static final ConfigFlag MaxErrorEventsPerDay;
	public static final ConfigFlag MaxPublicEventsPerDay;
	public static final ConfigFlag MaxRealtimeEventsPerDay;
	public static final ConfigFlag MaxStoredEventsPerApp;
	public static final ConfigFlag UploadUrl;
	public static final ConfigFlag SgtmGoogleSignalUrl;
	public static final ConfigFlag SgtmServiceUploadAppsList;
	public static final ConfigFlag SgtmBackoffHttpCodes;
	public static final ConfigFlag SgtmUploadRetryInterval;
	public static final ConfigFlag MonitoringSamplePeriod;
	public static final ConfigFlag SgtmUploadRetryMaxWait;
	public static final ConfigFlag SgtmBatchRetryInterval;
	public static final ConfigFlag SgtmBatchRetryMaxWait;
	public static final ConfigFlag SgtmBatchRetryMaxCount;
	public static final ConfigFlag SgtmUploadMaxQueuedBatches;
	public static final ConfigFlag SgtmUploadBatchesRetrievalLimit;
	public static final ConfigFlag SgtmUploadMinDelayAfterStartup;
	public static final ConfigFlag SgtmUploadMinDelayAfterBroadcast;
	public static final ConfigFlag SgtmUploadMinDelayAfterBackground;
	public static final ConfigFlag ConfigCacheTime;
	public static final ConfigFlag SgtmBatchLongQueuingThreshold;
	public static final ConfigFlag UploadBackoffPeriod;
	public static final ConfigFlag UploadWindowInterval;
	public static final ConfigFlag UploadInterval;
	public static final ConfigFlag RealtimeUploadInterval;
	public static final ConfigFlag DebugUploadInterval;
	public static final ConfigFlag MinimumUploadDelay;
	
	/**
	 * Selects the switch branch in getValue. Each value from 0 to 28 has its own branch, and every
	 * other value, including 29, negatives and anything above 29, goes to the default branch.
	 */
	public final int ordinal;
	
	static {
		PrimaryString = new ConfigFlag(0);
		SecondaryString = new ConfigFlag(1);
		MaxErrorEventsPerDay = new ConfigFlag(2);
		MaxPublicEventsPerDay = new ConfigFlag(3);
		MaxConversionsPerDay = new ConfigFlag(4);
		MaxRealtimeEventsPerDay = new ConfigFlag(5);
		MaxStoredEventsPerApp = new ConfigFlag(6);
		UploadUrl = new ConfigFlag(7);
		SgtmGoogleSignalUrl = new ConfigFlag(8);
		SgtmServiceUploadAppsList = new ConfigFlag(9);
		SgtmBackoffHttpCodes = new ConfigFlag(10);
		SgtmUploadRetryInterval = new ConfigFlag(11);
		MonitoringSamplePeriod = new ConfigFlag(12);
		SgtmUploadRetryMaxWait = new ConfigFlag(13);
		SgtmBatchRetryInterval = new ConfigFlag(14);
		SgtmBatchRetryMaxWait = new ConfigFlag(15);
		SgtmBatchRetryMaxCount = new ConfigFlag(16);
		SgtmUploadMaxQueuedBatches = new ConfigFlag(17);
		SgtmUploadBatchesRetrievalLimit = new ConfigFlag(18);
		SgtmUploadMinDelayAfterStartup = new ConfigFlag(19);
		SgtmUploadMinDelayAfterBroadcast = new ConfigFlag(20);
		SgtmUploadMinDelayAfterBackground = new ConfigFlag(21);
		SgtmBatchLongQueuingThreshold = new ConfigFlag(22);
		ConfigCacheTime = new ConfigFlag(23);
		UploadBackoffPeriod = new ConfigFlag(24);
		UploadWindowInterval = new ConfigFlag(25);
		UploadInterval = new ConfigFlag(26);
		RealtimeUploadInterval = new ConfigFlag(27);
		DebugUploadInterval = new ConfigFlag(28);
		MinimumUploadDelay = new ConfigFlag(29);
	}
	
	/**
	 * The constructor is public and accepts any int, so new ConfigFlag(42).getValue() behaves
	 * exactly like MinimumUploadDelay.
	 */
	public ConfigFlag(int ordinal) {
		this.ordinal = ordinal;
	}
	
	/**
	 * The runtime type of the result depends on the ordinal: String for 0, 1 and 7 through 10;
	 * Integer for 2 through 6 and 16 through 18; Long for the rest. Callers must cast to the type
	 * that matches the flag they asked for.
	 */
	@Override
	public final Object getValue() {
		// Read so that the registry class is initialized before any flag is looked up.
		List registered = FlagRegistry.flags;
		switch (ordinal) {
			// Ordinals 0 and 1 take their strings from v1_2.b and v1_2.c instead of from a keyed
			// lookup like the other branches.
			case 0: {
				u1_2 settings = (u1_2) t1.s.r.r;
				return (String) v1_2.b.get();
			}
			case 1: {
				u1_2 settings = (u1_2) t1.s.r.r;
				return (String) v1_2.c.get();
			}
			// Every keyed branch calls g1_2.s.get() and discards its result before the lookup, so
			// that call runs on each read, not once per instance.
			case 2:
				g1_2.s.get();
				// The (int) cast keeps only the low 32 bits of the fetched Long. For example, a
				// stored 4294967296 comes back as 0, and 2147483648 comes back as -2147483648.
				return (int) ((Long) i1_2.a.f(1000L, "measurement.upload.max_error_events_per_day", 69).get()).longValue();
			case 3:
				g1_2.s.get();
				return (int) ((Long) i1_2.a.f(50000L, "measurement.upload.max_public_events_per_day", 72).get()).longValue();
			case 4:
				g1_2.s.get();
				return (int) ((Long) i1_2.a.f(10000L, "measurement.upload.max_conversions_per_day", 68).get()).longValue();
			case 5:
				g1_2.s.get();
				return (int) ((Long) i1_2.a.f(10L, "measurement.upload.max_realtime_events_per_day", 74).get()).longValue();
			case 6:
				g1_2.s.get();
				return (int) ((Long) i1_2.a.f(100000L, "measurement.store.max_stored_events_per_app", 20).get()).longValue();
			// String settings go through h, which takes the key, an int and a string literal in
			// that order. The numeric lookup f instead takes its long literal first.
			case 7:
				g1_2.s.get();
				return (String) i1_2.a.h("measurement.upload.url", 78, "https://app-measurement.com/a").get();
			case 8:
				g1_2.s.get();
				return (String) i1_2.a.h("measurement.sgtm.google_signal.url", 16, "https://app-measurement.com/s/d").get();
			case 9:
				g1_2.s.get();
				return (String) i1_2.a.h("measurement.sgtm.service_upload_apps_list", 44, "").get();
			// The literal here is one comma-separated string of four HTTP status codes, so
			// whatever reads this flag receives text and not parsed numbers.
			case 10:
				g1_2.s.get();
				return (String) i1_2.a.h("measurement.sgtm.upload.backoff_http_codes", 45, "404,429,503,504").get();
			case 11:
				g1_2.s.get();
				return (Long) i1_2.a.f(600000L, "measurement.sgtm.upload.retry_interval", 51).get();
			case 12:
				g1_2.s.get();
				// The key says milliseconds, so 86400000 here is 24 hours; ConfigCacheTime passes
				// the same literal.
				return (Long) i1_2.a.f(86400000L, "measurement.monitoring.sample_period_millis", 29).get();
			case 13:
				g1_2.s.get();
				return (Long) i1_2.a.f(21600000L, "measurement.sgtm.upload.retry_max_wait", 52).get();
			case 14:
				g1_2.s.get();
				return (Long) i1_2.a.f(1800000L, "measurement.sgtm.batch.retry_interval", 41).get();
			case 15:
				g1_2.s.get();
				return (Long) i1_2.a.f(21600000L, "measurement.sgtm.batch.retry_max_wait", 43).get();
			case 16:
				g1_2.s.get();
				// The retry count and the two batch limits (ordinals 16 to 18) are narrowed to int
				// like the daily caps, while the intervals and waits around them stay Long.
				return (int) ((Long) i1_2.a.f(10L, "measurement.sgtm.batch.retry_max_count", 42).get()).longValue();
			case 17:
				g1_2.s.get();
				return (int) ((Long) i1_2.a.f(5000L, "measurement.sgtm.upload.max_queued_batches", 47).get()).longValue();
			case 18:
				g1_2.s.get();
				return (int) ((Long) i1_2.a.f(5L, "measurement.sgtm.upload.batches_retrieval_limit", 46).get()).longValue();
			case 19:
				g1_2.s.get();
				return (Long) i1_2.a.f(5000L, "measurement.sgtm.upload.min_delay_after_startup", 50).get();
			case 20:
				g1_2.s.get();
				return (Long) i1_2.a.f(1000L, "measurement.sgtm.upload.min_delay_after_broadcast", 49).get();
			case 21:
				g1_2.s.get();
				return (Long) i1_2.a.f(600000L, "measurement.sgtm.upload.min_delay_after_background", 48).get();
			case 22:
				g1_2.s.get();
				return (Long) i1_2.a.f(240000L, "measurement.sgtm.batch.long_queuing_threshold", 40).get();
			case 23:
				g1_2.s.get();
				return (Long) i1_2.a.f(86400000L, "measurement.config.cache_time", 5).get();
			case 24:
				g1_2.s.get();
				return (Long) i1_2.a.f(43200000L, "measurement.upload.backoff_period", 63).get();
			case 25:
				g1_2.s.get();
				return (Long) i1_2.a.f(3600000L, "measurement.upload.window_interval", 79).get();
			case 26:
				g1_2.s.get();
				return (Long) i1_2.a.f(3600000L, "measurement.upload.interval", 65).get();
			case 27:
				g1_2.s.get();
				return (Long) i1_2.a.f(10000L, "measurement.upload.realtime_upload_interval", 33).get();
			case 28:
				g1_2.s.get();
				return (Long) i1_2.a.f(1000L, "measurement.upload.debug_upload_interval", 9).get();
			// This branch serves ordinal 29 and any ordinal outside 0 to 28, so an unlisted
			// ordinal yields this value instead of throwing.
			default:
				g1_2.s.get();
				return (Long) i1_2.a.f(500L, "measurement.upload.minimum_delay", 28).get();
		}
	}
}
