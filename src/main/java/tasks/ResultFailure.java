package tasks;

/** Thrown by getResult() of a failed task; the cause is the failure. */
public class ResultFailure extends RuntimeException {
    public ResultFailure(Throwable cause) {
        // Unchecked, so getResult needs no throws clause; getCause gives the failure.
        super(cause);
    }
}
