package futures;

/** A future that can tell its failure without blocking; null when it has none. */
public interface FailureSource {
    /**
     * Null means no failure yet, not success; implementations must not block.
     */
    Throwable getFailureFast();
}
