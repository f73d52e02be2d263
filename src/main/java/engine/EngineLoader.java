/*
 * Holds one FlutterJNI handle, fixed at construction, for engine loading to use.
 */
package engine;

import io.flutter.embedding.engine.FlutterJNI;

/** Loads the engine through its native interface. */
public final class EngineLoader {
    public final FlutterJNI flutterJni;

    public EngineLoader(FlutterJNI flutterJni) {
        this.flutterJni = flutterJni;
    }
}
