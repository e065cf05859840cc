package functions

/** A test on one item (RxJava's Predicate takes no null, this does). */
interface Predicate {
    fun test(o1: Any?): Boolean
}
