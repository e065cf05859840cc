package app.measurement;

/** Supplies one value on demand. */
public interface ValueSupplier {
	/**
	 * Returns Object, so callers cast to the type they expect.
	 */
	Object getValue();
}
