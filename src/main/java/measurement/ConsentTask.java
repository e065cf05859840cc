/*
 * Copies the raw dma_consent_settings preference, or null when it is unset, into a Bundle. It then
 * passes that Bundle, with the stored app info, to the tracker's service.
 */
package measurement;

import android.os.Bundle;

public class ConsentTask implements Runnable {
    public final ScreenTracker tracker;
    public final ServiceInfo app;

    public ConsentTask(ScreenTracker tracker, ServiceInfo app) {
        this.tracker = tracker;
        this.app = app;
    }

    @Override
    public void run() {
        Bundle consent = new Bundle();
        consent.putString("dma_consent_settings", tracker.owner.storage.prefs.getString("dma_consent_settings", null));
        tracker.service.setConsent(consent, app);
    }
}
