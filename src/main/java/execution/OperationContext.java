package execution;

/** What the queue thread hands every operation it runs. */
public interface OperationContext {
}
