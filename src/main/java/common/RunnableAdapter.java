package common;

/** The same runnable adapter as callbacks.RunnableAdapter, under the name DeferredCallback uses. */
public final class RunnableAdapter extends callbacks.RunnableAdapter {
    /**
     * Adds nothing; all behaviour, kind included, is callbacks.RunnableAdapter's.
     */
    public RunnableAdapter(Object target, int kind) {
        super(target, kind);
    }
}
