// Stand-in for the Flutter engine's JNI bridge (Flutter's engine jars are not served on Maven Central).
package io.flutter.embedding.engine;

import java.util.ArrayList;
import java.util.List;

/** Keeps whether the engine is attached and the ids of the textures unregistered from it. */
public class FlutterJNI {
    public boolean attached;
    public final List<Long> unregisteredTextures = new ArrayList<>();

    public boolean isAttached() {
        return attached;
    }

    /**
     * Only records the id; calls no native code.
     */
    public void unregisterTexture(long textureId) {
        unregisteredTextures.add(textureId);
    }
}
