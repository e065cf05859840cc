package channel

interface StreamHandler {
    fun onListen(o1: Any?, sink: EventSink?)
    fun onCancel(o1: Any?)
}
