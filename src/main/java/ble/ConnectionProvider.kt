package ble

import provider.Provider

/** Provides the connection it was given. */
class ConnectionProvider(private val value: Any?) : Provider {
    /**
     * Returns the same object on every call, null included.
     */
    override fun get() = value
}
