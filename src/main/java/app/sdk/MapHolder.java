/*
 * Wraps one HashMap. Both switch branches create an empty map, so the type argument does not
 * change the result.
 */
package app.sdk;

import java.util.HashMap;

public final class MapHolder {
    public final HashMap entries;
    public static MapHolder instance;

    public MapHolder(int type) {
        switch (type) {
            case 1:
                entries = new HashMap<>();
                return;
            default:
                entries = new HashMap<>();
                return;
        }
    }
}
