// Stand-in for the payment gateway's session: the order it pays and the environment it runs in.
package com.cashfree.pg.core.api;

public final class CFSession {
    public enum Environment { SANDBOX, PRODUCTION }

    private final String orderId;
    private final Environment environment;

    public CFSession(String orderId, Environment environment) {
        this.orderId = orderId;
        this.environment = environment;
    }

    public String getOrderId() {
        return orderId;
    }

    public Environment getCFEnvironment() {
        return environment;
    }
}
