/*
 * Holds one value, possibly null, fixed when the holder is built.
 */
package device

class DescriptorHolder(val value: Any?)
