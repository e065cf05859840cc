// Stand-in for Flutter's FlutterUiDisplayListener.
package io.flutter.embedding.engine.renderer

interface FlutterUiDisplayListener
