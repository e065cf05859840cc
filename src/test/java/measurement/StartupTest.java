/*
 * Runs measurement startup end to end on a device prepared by Hub. The scenarios are a first
 * launch, a relaunch with a changed Google app id on the same preferences, consent defaults taken
 * from manifest meta-data, and a stored consent source that either outranks those defaults or
 * gives way to them. Each test reads results from the returned object's storage, identity and
 * controller, and from the shared preferences.
 */
package measurement;

import static measurement.Hub.*;
import static org.junit.Assert.*;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @Test
    public void firstLaunch() {
        device();
        ThreadChecks hub = launch("1:a");
        // A first launch sets the started flag and readiness but reports the app as never opened
        // before.
        assertTrue(hub.storage.startedFlag.get() && hub.ready && !hub.storage.hasBeenOpened);
        assertEquals(app().getPackageName(), hub.identity.getAppId());
        // manual_install is the expected installer name in this setup.
        assertEquals("manual_install", hub.identity.installerPackageName);
        assertEquals("1:a", hub.identity.getGoogleAppId());
        assertFalse(logged("Not all components initialized"));
        assertEquals("1:a", hub.storage.prefs.getString("gmp_app_id", null));
        assertTrue(hub.controller.collecting && hub.getScreenTracker().isServiceCurrent());
        assertTrue(hub.storage.firstOpen.get() > 0);
        // Collection is on, and the first-open time and the trigger URI task's pending time are
        // both positive.
        assertTrue(hub.controller.triggerUriTask.pendingTime > 0);
    }

    @Test
    public void relaunchWithChangedAppId() {
        device();
        SharedPreferences prefs = launch("1:a").storage.prefs;
        // Values written between launches show which ones survive the app id change.
        prefs.edit().putBoolean("measurement_enabled", true).putString("app_instance_id", "iid").commit();
        ThreadChecks hub = launch("1:b");
        assertTrue(hub.storage.hasBeenOpened);
        assertTrue(logged("Rechecking which service to use due to a GMP App Id change"));
        assertTrue(prefs.getBoolean("measurement_enabled", false));
        // The id change keeps measurement_enabled but removes app_instance_id and stores the new
        // id.
        assertNull(prefs.getString("app_instance_id", null));
        assertEquals("1:b", prefs.getString("gmp_app_id", null));
    }

    @Test
    public void manifestConsentDefaultsApplyAtSourceMinus10() {
        device("google_analytics_default_allow_analytics_storage", false,
                "google_analytics_default_allow_ad_storage", true, "google_analytics_default_allow_ad_user_data", true);
        ThreadChecks hub = launch("1:a");
        ConsentSettings consent = hub.storage.getConsent();
        // Manifest defaults are applied with source -10: ad storage is granted and analytics
        // storage is not.
        assertEquals(-10, consent.source);
        assertEquals(ConsentValue.GRANTED, consent.values.get(ConsentType.AD_STORAGE));
        assertFalse(consent.isGranted(ConsentType.ANALYTICS_STORAGE));
        assertEquals(8, hub.getState());
        String dma = hub.storage.prefs.getString("dma_consent_settings", null);
        // The stored DMA string parses back to source -10 with ad user data granted, and it
        // reserializes to the same text.
        DmaConsent parsed = DmaConsent.parse(dma);
        assertEquals(-10, parsed.source);
        assertEquals(ConsentValue.GRANTED, parsed.values.get(ConsentType.AD_USER_DATA));
        assertEquals(dma, parsed.serialized);
        // A relaunch with another id keeps state 8.
        assertEquals(8, launch("1:b").getState());
    }

    @Test
    public void storedSourceDecidesOverManifestDefaults() {
        device("google_analytics_default_allow_analytics_storage", false);
        SharedPreferences prefs = app().getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
        // A stored source of -20 outranks the manifest default, so the source stays -20 and
        // isEnabled is true.
        prefs.edit().putInt("consent_source", -20).putString("consent_settings", "33").commit();
        ThreadChecks hub = launch("1:a");
        assertEquals(-20, hub.storage.getConsent().source);
        assertTrue(hub.isEnabled());

        device();
        // device() clears the meta-data. With stored source 30 and no defaults, the launch
        // rewrites the source to -10 and the settings to 000.
        prefs.edit().putInt("consent_source", 30).commit();
        hub = launch("1:a");
        // An extra barrier, so any consent write queued during launch is done before reading.
        on(hub, () -> { });
        assertEquals(-10, hub.storage.getConsent().source);
        assertEquals("000", prefs.getString("consent_settings", null));
    }
}
