/*
 * Carries the EngineLoader from which a prefetch task reads its default font manager; it holds
 * nothing else.
 */
package holders;

import engine.EngineLoader;

/** Holds the engine loader whose default font manager TaskRunner kind 22 prefetches. */
public final class FontManagerHolder {
    public final EngineLoader loader;

    public FontManagerHolder(EngineLoader loader) {
        this.loader = loader;
    }
}
