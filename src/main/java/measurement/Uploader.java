/*
 * Resetting deletes the app's local measurement database file through the owner's Context.
 */
package measurement;

public class Uploader extends BaseController {
    public Uploader(ThreadChecks owner) {
        super(owner);
    }

    public void reset() {
        owner.context.deleteDatabase("google_app_measurement_local.db");
    }
}
