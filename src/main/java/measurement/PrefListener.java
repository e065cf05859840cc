/*
 * Watches preference changes; for any key starting with IABTCF_, it schedules the controller's TCF
 * task 500 ms later. Other keys and null keys are ignored.
 */
package measurement;

import android.content.SharedPreferences;

public class PrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Controller controller;

    public PrefListener(Controller controller) {
        this.controller = controller;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (key != null && key.startsWith("IABTCF_")) {
            controller.tcfTask.schedule(500);
        }
    }
}
