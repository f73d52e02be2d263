/*
 * Untyped parameter map handed to components during initialisation; its own init does nothing.
 */
package app.sdk;

import com.phonepe.intent.sdk.core.ObjectFactoryInitializationStrategy;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unchecked")
public final class ParamMap extends HashMap implements ObjectFactoryInitializationStrategy {

    public ParamMap() {
    }

    /**
     * Uses containsKey rather than a null check, so a key stored with a null value returns null,
     * not defaultValue.
     */
    public final Object getParamOr(String name, Serializable defaultValue) {
        return containsKey(name) ? get(name) : defaultValue;
    }

    @Override
    public final boolean isCachingAllowed() {
        return false;
    }

    @Override
    public final void init(MerchantInfo merchantInfo, ParamMap paramMap) {
    }
}
