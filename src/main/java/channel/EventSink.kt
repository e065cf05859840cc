/*
 * A marker interface with no methods; StreamHandler.onListen receives one.
 */
package channel

interface EventSink
