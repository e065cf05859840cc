package connection;

/** Why a service connection ended; 7777 asks for a delayed reconnect. */
public class ConnectionStatus {
    public final int code;

    public ConnectionStatus(int code) {
        this.code = code;
    }
}
