/*
 * A single-method functional interface that takes one nullable value of any type.
 */
package layout

fun interface LayoutConsumer {
    fun accept(value: Any?)
}
