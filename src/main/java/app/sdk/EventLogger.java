/*
 * Component built by the object factory. On init it keeps the merchant info and the bridge
 * callback taken from the parameter map; isCachingAllowed returns false.
 */
package app.sdk;

import com.phonepe.intent.sdk.core.ObjectFactoryInitializationStrategy;

import bridge.BridgeCallback;

import app.logging.AppLogger;

public final class EventLogger implements ObjectFactoryInitializationStrategy {

    public MerchantInfo merchantInfo;
    public BridgeCallback bridgeCallback;

    public EventLogger() {
    }

    @Override
    public final boolean isCachingAllowed() {
        return false;
    }

    @Override
    public final void init(MerchantInfo merchantInfo, ParamMap paramMap) {
        AppLogger.v("EventLoggerJS", "initializing EventLoggerJS ..");
        this.merchantInfo = merchantInfo;
        // A missing key gives null, which the log line below prints as null. A value of another
        // type makes this cast throw ClassCastException.
        this.bridgeCallback = (BridgeCallback) paramMap.getParamOr("bridgeCallback", null);

        AppLogger.v("EventLoggerJS", String.format(
                "initialization completed bridgeCallback = {%s} is set",
                bridgeCallback
        ));
    }
}
