/*
 * A stream's listen and cancel callbacks, each given the listener's arguments.
 */
package channel

interface StreamHandler {
    fun onListen(arguments: Any?, sink: EventSink?)
    fun onCancel(arguments: Any?)
}
