/*
 * An immutable wrapper for one int status code, set at construction.
 */
package connection;

public class ConnectionStatus {
    public final int code;

    public ConnectionStatus(int code) {
        this.code = code;
    }
}
