/*
 * Names RxJava's ObservableSource of nullable items FlowSource.
 */
package reactive

typealias FlowSource = io.reactivex.ObservableSource<Any?>
