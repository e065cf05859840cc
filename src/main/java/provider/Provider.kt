/*
 * Single-method interface that supplies a value, possibly null, on each get call.
 */
package provider

fun interface Provider {
    fun get(): Any?
}
