/*
 * Names RxJava's ObservableTransformer from nullable items to nullable items.
 */
package reactive

typealias StreamTransformer = io.reactivex.ObservableTransformer<Any?, Any?>
