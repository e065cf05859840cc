/*
 * A callback handed one value on each accept call.
 */
package callbacks;

public interface ValueConsumer {
    void accept(Object value);
}
