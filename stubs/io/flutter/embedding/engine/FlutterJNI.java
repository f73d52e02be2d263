// Stand-in for the engine's native interface: there is no engine, so its calls do nothing.
package io.flutter.embedding.engine;

public class FlutterJNI {

    /**
     * Empty here, while Flutter's calls into the native engine.
     */
    public void prefetchDefaultFontManager() {
    }
}
