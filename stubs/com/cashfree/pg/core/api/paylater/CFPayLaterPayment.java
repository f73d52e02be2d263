// Stand-in for the payment gateway's pay later payment for a session (its server is not rebuilt).
package com.cashfree.pg.core.api.paylater;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;

public final class CFPayLaterPayment extends CFPayment {
    private CFPayLaterPayment(CFSession session) {
        super(session);
    }

    public static final class CFPayLaterPaymentBuilder {
        private CFSession session;

        /**
         * The instrument is dropped here, unlike the library, whose payment keeps it.
         */
        public CFPayLaterPaymentBuilder setCfPayLater(CFPayLater cfPayLater) {
            return this;
        }

        public CFPayLaterPaymentBuilder setSession(CFSession session) {
            this.session = session;
            return this;
        }

        public CFPayLaterPayment build() throws CFInvalidArgumentException {
            CFInvalidArgumentException.check(session, "session");
            return new CFPayLaterPayment(session);
        }
    }
}
