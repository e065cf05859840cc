package functions

/** A test on one item (RxJava's Predicate takes no null, this does). */
interface Predicate {
    /**
     * Implementations must handle a null item.
     */
    fun test(item: Any?): Boolean
}
