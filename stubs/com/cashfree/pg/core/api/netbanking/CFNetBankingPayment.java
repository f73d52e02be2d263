// Stand-in for the payment gateway's net banking payment for a session (its server is not rebuilt).
package com.cashfree.pg.core.api.netbanking;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;

public final class CFNetBankingPayment extends CFPayment {
    private CFNetBankingPayment(CFSession session) {
        super(session);
    }

    public static final class CFNetBankingPaymentBuilder {
        private CFSession session;

        /**
         * The instrument is dropped here, unlike the library, whose payment keeps it.
         */
        public CFNetBankingPaymentBuilder setCfNetBanking(CFNetBanking cfNetBanking) {
            return this;
        }

        public CFNetBankingPaymentBuilder setSession(CFSession session) {
            this.session = session;
            return this;
        }

        public CFNetBankingPayment build() throws CFInvalidArgumentException {
            CFInvalidArgumentException.check(session, "session");
            return new CFNetBankingPayment(session);
        }
    }
}
