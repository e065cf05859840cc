// Stand-in for the Google Play services indexed thread local (not served on Maven Central).
package com.google.android.gms.internal.measurement

import java.util.Random

/** A thread local whose index picks what each thread's value is; index 5 is a Random. */
class IndexedThreadLocal(private val index: Int) : ThreadLocal<Any?>() {
    override fun initialValue(): Any? = if (index == 5) Random() else null
}
