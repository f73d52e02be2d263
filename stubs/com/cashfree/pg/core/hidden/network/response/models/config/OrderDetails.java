// Stand-in for the payment gateway's order details in a checkout config.
package com.cashfree.pg.core.hidden.network.response.models.config;

public final class OrderDetails {
    private final String orderId;

    public OrderDetails(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
