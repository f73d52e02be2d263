// Stand-in for the payment gateway's choice of payment option the payer made on the checkout screen.
package com.cashfree.pg.core.api.ui;

import com.cashfree.pg.core.api.state.PaymentMode;

public final class PaymentInitiationData {
    private final PaymentMode paymentMode;
    private final String id;
    private final String name;
    private final int code;
    private final String phoneNo;

    /** {@code id} is the UPI id, app package or provider; {@code name} and {@code code} are the bank's. */
    public PaymentInitiationData(PaymentMode paymentMode, String id, String name, int code, String phoneNo) {
        this.paymentMode = paymentMode;
        this.id = id;
        this.name = name;
        this.code = code;
        this.phoneNo = phoneNo;
    }

    public PaymentMode getPaymentMode() {
        return paymentMode;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public String getPhoneNo() {
        return phoneNo;
    }
}
