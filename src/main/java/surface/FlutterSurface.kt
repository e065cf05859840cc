package surface

import android.view.View
import io.flutter.embedding.engine.renderer.FlutterRenderer
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener

/** A Flutter surface: its view, the renderer it shows, and the listener it hooks on that renderer. */
class FlutterSurface(
    @JvmField val view: View,
    @JvmField var renderer: FlutterRenderer?,
    @JvmField val uiListener: FlutterUiDisplayListener,
)
