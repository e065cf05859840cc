/*
 * Returns the Random held for the calling thread in an indexed thread-local.
 */
package app.random

import com.google.android.gms.internal.measurement.IndexedThreadLocal
import java.util.Random

class RandomHolder : RandomSource() {

    @JvmField
    val randomHolder = IndexedThreadLocal(5)

    override fun getRandom(): Random = randomHolder.get() as Random
}
