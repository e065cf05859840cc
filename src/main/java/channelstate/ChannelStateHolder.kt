package channelstate

import channel.ChannelEventSink

/** An event channel's state: the sink of its current listener, null when none listens. */
class ChannelStateHolder {

    /**
     * Public and mutable so the handler can set it on listen and clear it on cancel.
     */
    @JvmField
    var eventSink: ChannelEventSink? = null
}
