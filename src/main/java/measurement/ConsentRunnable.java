package measurement;

/** A ConsentTask with the app's current info; kind 1 is the only kind. */
public class ConsentRunnable extends ConsentTask {
    public ConsentRunnable(ScreenTracker tracker, int kind) {
        // kind is ignored; the app info is built without an instance id.
        super(tracker, tracker.buildAppInfo(false));
    }
}
