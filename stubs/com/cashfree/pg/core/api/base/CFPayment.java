// Stand-in for the payment gateway's base payment: the session a payment is made for.
package com.cashfree.pg.core.api.base;

import com.cashfree.pg.core.api.CFSession;

public class CFPayment {
    private final CFSession cfSession;

    public CFPayment(CFSession cfSession) {
        this.cfSession = cfSession;
    }

    public CFSession getCfSession() {
        return cfSession;
    }
}
