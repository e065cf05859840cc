/*
 * Gives the reactive Stream type a second name in this package.
 */
package operators

typealias BaseStream = reactive.Stream
