/*
 * Immutable record of a screen's id, name and class, set once in the constructor.
 */
package measurement;

public class ConnectionInfo {
    public final long screenId;
    public final String screenName;
    public final String screenClass;

    public ConnectionInfo(long screenId, String screenName, String screenClass) {
        this.screenId = screenId;
        this.screenName = screenName;
        this.screenClass = screenClass;
    }
}
