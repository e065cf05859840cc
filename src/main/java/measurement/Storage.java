/*
 * Stores measurement state in the prefs field: consent, bundles stored as Base64 parcels, string
 * and long preferences, and session timing. Every typed preference reads prefs at the time of use.
 * So prefs must be assigned before the first read or write, though not before construction.
 */
package measurement;

import prefs.StringPref;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Base64;
import android.util.SparseArray;

import java.util.concurrent.atomic.AtomicBoolean;

public class Storage extends BaseController {
    public SharedPreferences prefs;
    public boolean hasBeenOpened;
    public SessionTimer sessionTimer;
    public final BundlePref triggerUris = new BundlePref("trigger_uris");
    public final BundlePref consentData = new BundlePref("consent_data");
    /**
     * this::getPrefs is called on each access, so an assignment of prefs made after construction
     * is seen.
     */
    public final StringPref bridgeData = new StringPref(this::getPrefs, "deep_link_uri");
    public final StringPref instanceId = new StringPref(this::getPrefs, "app_instance_id");
    public final StringPref rolloutState = new StringPref(this::getPrefs, "rollout_state");
    public final FirstOpenStore firstOpen = new FirstOpenStore(this::getPrefs, "first_open_time");
    public final FirstOpenStore sessionId = new FirstOpenStore(this::getPrefs, "session_id");
    public final AtomicBoolean startedFlag = new AtomicBoolean();

    public Storage(ThreadChecks owner) {
        super(owner);
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public SharedPreferences getDefaultPrefs() {
        // The app's default preferences file, named after the package plus _preferences;
        // refreshTcf reads IABTCF_TCString from it.
        return owner.context.getSharedPreferences(owner.context.getPackageName() + "_preferences", 0);
    }

    public SparseArray<Long> getTriggerUriTimestamps() {
        SparseArray<Long> timestamps = new SparseArray<>();
        Bundle bundle = triggerUris.get();
        if (bundle != null) {
            int[] sources = bundle.getIntArray("uriSources");
            long[] times = bundle.getLongArray("uriTimestamps");
            // The two arrays run in parallel: entry i of uriSources pairs with entry i of
            // uriTimestamps.
            for (int i = 0; i < sources.length; i++) {
                timestamps.put(sources[i], times[i]);
            }
        }
        return timestamps;
    }

    public ConsentSettings getConsent() {
        // With nothing stored, this gives an empty map and source 100, so any source of 100 or
        // less may replace it.
        return new ConsentSettings(ConsentSettings.decode(prefs.getString("consent_settings", "")),
                prefs.getInt("consent_source", 100));
    }

    public void setDeferredCollection(boolean deferred) {
        prefs.edit().putBoolean("deferred_analytics_collection", deferred).apply();
    }

    public boolean isSessionExpired(long now) {
        return sessionTimer.isExpired(now);
    }

    public final class BundlePref {
        private final String key;

        BundlePref(String key) {
            this.key = key;
        }

        public Bundle get() {
            String value = prefs.getString(key, null);
            if (value == null) {
                return null;
            }
            // Reverses set: the Base64 text becomes bytes, and the bytes go back into a Parcel.
            byte[] bytes = Base64.decode(value, 0);
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the position at the end, so it is moved back to the start before
            // reading.
            parcel.setDataPosition(0);
            Bundle bundle = parcel.readBundle();
            parcel.recycle();
            return bundle;
        }

        public void set(Bundle bundle) {
            Parcel parcel = Parcel.obtain();
            parcel.writeBundle(bundle);
            // A null bundle stores null, which removes the key.
            prefs.edit().putString(key, bundle == null ? null : Base64.encodeToString(parcel.marshall(), 0)).apply();
            parcel.recycle();
        }
    }
}
