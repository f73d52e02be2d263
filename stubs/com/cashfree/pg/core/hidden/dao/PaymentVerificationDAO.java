// Stand-in for the payment gateway's order status lookup; its billing server is not rebuilt.
package com.cashfree.pg.core.hidden.dao;

import com.cashfree.pg.core.hidden.utils.OrderStatus;

import java.util.concurrent.ExecutorService;

import checkout.common.CheckoutParams;

public final class PaymentVerificationDAO {
    public interface OrderStatusResponseListener {
        void onOrderStatus(OrderStatus orderStatus);

        void onOrderStatusFailure();
    }

    public final ExecutorService executor;
    /** The server's answer: not yet paid unless a test sets another; null makes the lookup fail. */
    public OrderStatus answer = OrderStatus.ACTIVE;

    public PaymentVerificationDAO(ExecutorService executor, CheckoutParams params) {
        this.executor = executor;
    }

    /** Looks the order status up on the executor and reports it to the listener. */
    public void getOrderStatus(OrderStatusResponseListener listener) {
        executor.execute(() -> {
            OrderStatus status = answer;
            if (status == null) {
                listener.onOrderStatusFailure();
            } else {
                listener.onOrderStatus(status);
            }
        });
    }
}
