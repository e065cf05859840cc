/*
 * Stream means an RxJava Observable whose items may be null.
 */
package reactive

typealias Stream = io.reactivex.Observable<Any?>
