/*
 * Connection states; CONNECTING, the only value, marks a connect under way.
 */
package ble

enum class ConnectionState {
    CONNECTING
}
