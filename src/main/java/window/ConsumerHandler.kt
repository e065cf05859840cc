/*
 * Handles calls made on a dynamic proxy. accept with one argument casts that argument to clazz's
 * Java type and passes it to the consumer. equals is identity with the proxy, hashCode and
 * toString come from the consumer, and any other call throws.
 */
package window

import layout.LayoutConsumer
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import kotlin.jvm.internal.ClassReference

/** Backs a java.util.function.Consumer proxy: values of clazz's type given to accept reach the consumer. */
class ConsumerHandler(private val clazz: ClassReference, private val consumer: LayoutConsumer) : InvocationHandler {

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        // The proxy passes null args for calls without arguments, so such calls count as zero
        // arguments here.
        val count = args?.size ?: 0
        return when {
            // The cast throws ClassCastException when the argument is not of clazz's type.
            method.name == "accept" && count == 1 -> consumer.accept(clazz.jClass.cast(args!![0]))
            method.name == "equals" && count == 1 -> proxy === args!![0]
            method.name == "hashCode" && count == 0 -> consumer.hashCode()
            method.name == "toString" && count == 0 -> consumer.toString()
            else -> throw UnsupportedOperationException("Unexpected method call object:$proxy, method: $method, args: ${args?.contentToString()}")
        }
    }
}
