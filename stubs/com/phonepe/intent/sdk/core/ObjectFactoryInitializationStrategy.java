// Stand-in for the payment SDK's object-factory initialisation hook.
package com.phonepe.intent.sdk.core;

import app.sdk.MerchantInfo;
import app.sdk.ParamMap;

public interface ObjectFactoryInitializationStrategy {
    boolean isCachingAllowed();

    void init(MerchantInfo merchantInfo, ParamMap paramMap);
}
