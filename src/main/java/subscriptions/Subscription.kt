/*
 * Names the Reactive Streams Subscription as Subscription in this package.
 */
package subscriptions

typealias Subscription = org.reactivestreams.Subscription
