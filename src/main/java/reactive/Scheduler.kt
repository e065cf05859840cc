/*
 * Makes RxJava's Scheduler available under this package's own type name.
 */
package reactive

typealias Scheduler = io.reactivex.Scheduler
