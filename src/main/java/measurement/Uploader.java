package measurement;

/** The store of data waiting for upload, the local database. */
public class Uploader extends BaseController {
    public Uploader(ThreadChecks owner) {
        super(owner);
    }

    /** Deletes the local database. */
    public void reset() {
        owner.context.deleteDatabase("google_app_measurement_local.db");
    }
}
