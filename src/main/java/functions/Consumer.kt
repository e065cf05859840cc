/*
 * RxJava's Consumer fixed to Any? items, under a shorter name.
 */
package functions

typealias Consumer = io.reactivex.functions.Consumer<Any?>
