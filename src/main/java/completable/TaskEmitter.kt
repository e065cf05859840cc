/*
 * The single-value emitter EmitterObserver forwards a result or error to.
 */
package completable

typealias TaskEmitter = io.reactivex.SingleEmitter<Any?>
