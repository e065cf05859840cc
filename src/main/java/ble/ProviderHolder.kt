/*
 * Holds one value, possibly null, fixed when the holder is built.
 */
package ble

class ProviderHolder(val value: Any?)
