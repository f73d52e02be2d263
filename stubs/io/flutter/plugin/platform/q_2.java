// Stand-in for the engine's platform-view step: there is no engine, so the step does nothing.
package io.flutter.plugin.platform;

public class q_2 {

    public void e(boolean flag) {
    }
}
