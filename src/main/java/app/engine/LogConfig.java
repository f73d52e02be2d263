/*
 * The threshold filter that AppLogger uses.
 */
package app.engine;

/**
 * Which SDK log levels are printed. Levels: 0 verbose, 1 debug, 2 warning; a level is printed
 * when it is at least minLevel.
 */
public final class LogConfig {
    public final int minLevel;

    public LogConfig(int minLevel) {
        this.minLevel = minLevel;
    }

    public boolean isLoggable(int level) {
        // With minLevel 1, debug and warning print but verbose does not; minLevel 3 silences all
        // three.
        return level >= minLevel;
    }
}
