// Stand-in for the payment gateway's per-mode details in a checkout config.
package com.cashfree.pg.core.hidden.network.response.models.config;

public final class PaymentModes {
}
