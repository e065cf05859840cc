// Stand-in for Flutter's FlutterRenderer: keeps the UI display listeners hooked on it.
package io.flutter.embedding.engine.renderer

class FlutterRenderer {

    @JvmField
    val listeners = LinkedHashSet<FlutterUiDisplayListener>()

    fun addIsDisplayingFlutterUiListener(listener: FlutterUiDisplayListener) {
        listeners.add(listener)
    }

    fun removeIsDisplayingFlutterUiListener(listener: FlutterUiDisplayListener) {
        listeners.remove(listener)
    }
}
