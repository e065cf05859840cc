package app.bridge

import java.util.Objects

/**
 * Returns nothing, so callers keep using their own reference after the check.
 */
object Preconditions {
    /** Throws NullPointerException(message) when o is null. */
    fun checkNotNull(o: Any?, message: String) {
        Objects.requireNonNull(o, message)
    }
}
