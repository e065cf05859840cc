/*
 * A component with no behaviour beyond the shared BaseController lifecycle.
 */
package measurement;

public class Heartbeat extends BaseController {
    public Heartbeat(ThreadChecks owner) {
        super(owner);
    }
}
