/*
 * Wraps an app id so that printing the wrapper gives just the id.
 */
package measurement;

public class AppIdArg {
    public final String appId;

    public AppIdArg(String appId) {
        this.appId = appId;
    }

    @Override
    public String toString() {
        return appId;
    }
}
