/*
 * Callbacks that attach or detach a surface and swap its renderer, which may be null.
 */
package surface

import io.flutter.embedding.engine.renderer.FlutterRenderer

interface RendererCallback {
    fun detachSurface()
    fun attachSurface()
    fun setRenderer(renderer: FlutterRenderer?)
}
