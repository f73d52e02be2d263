// Stand-in for the payment gateway's checkout config: order, payment modes and feature switches.
package com.cashfree.pg.core.hidden.network.response.models;

import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.core.hidden.network.response.models.config.PaymentModes;

public final class ConfigResponse {
    /** The feature switches; one type serves both the config and its features block. */
    public static final class FeatureConfig {
        private final boolean fetchSavedCardEnabled;

        FeatureConfig(boolean fetchSavedCardEnabled) {
            this.fetchSavedCardEnabled = fetchSavedCardEnabled;
        }

        public FeatureConfig getCFFeaturesConfig() {
            return this;
        }

        public boolean isFetchSavedCardEnabled() {
            return fetchSavedCardEnabled;
        }
    }

    private final OrderDetails orderDetails;
    private final PaymentModes paymentModes;
    private final FeatureConfig featureConfig;

    public ConfigResponse(OrderDetails orderDetails, PaymentModes paymentModes, boolean fetchSavedCardEnabled) {
        this.orderDetails = orderDetails;
        this.paymentModes = paymentModes;
        this.featureConfig = new FeatureConfig(fetchSavedCardEnabled);
    }

    public OrderDetails getOrderDetails() {
        return orderDetails;
    }

    public PaymentModes getPaymentModes() {
        return paymentModes;
    }

    public FeatureConfig getFeatureConfig() {
        return featureConfig;
    }
}
