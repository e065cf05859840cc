/*
 * A kind of EventSink; ChannelStateHolder keeps the current listener's one.
 */
package channel

interface ChannelEventSink : EventSink
