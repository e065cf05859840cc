package window

import java.lang.reflect.Method

/** A registered listener proxy; removal goes through the same object that was added. */
class ListenerRegistration(private val removeMethod: Method, private val obj: Any, private val proxy: Any) {

    fun dispose() {
        // Reflection errors from invoke are thrown to the caller of dispose.
        removeMethod.invoke(obj, proxy)
    }
}
