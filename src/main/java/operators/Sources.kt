/*
 * A single-constant enum whose just wraps one value in a single-item Observable.
 */
package operators

import io.reactivex.Observable

enum class Sources {
    DEFAULT;

    fun just(value: Any): BaseStream = Observable.just(value)
}
