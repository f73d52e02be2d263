// Stand-in for the payment gateway's UPI payment for a session (its server is not rebuilt).
package com.cashfree.pg.core.api.upi;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;

public final class CFUPIPayment extends CFPayment {
    private CFUPIPayment(CFSession session) {
        super(session);
    }

    public static final class CFUPIPaymentBuilder {
        private CFSession session;

        /**
         * Drops the UPI details here, unlike Cashfree's SDK, whose payment carries them.
         */
        public CFUPIPaymentBuilder setCfUPI(CFUPI cfUPI) {
            return this;
        }

        public CFUPIPaymentBuilder setSession(CFSession session) {
            this.session = session;
            return this;
        }

        public CFUPIPayment build() throws CFInvalidArgumentException {
            CFInvalidArgumentException.check(session, "session");
            return new CFUPIPayment(session);
        }
    }
}
