// Stand-in for the payment gateway's wallet payment for a session (its server is not rebuilt).
package com.cashfree.pg.core.api.wallet;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;

public final class CFWalletPayment extends CFPayment {
    private CFWalletPayment(CFSession session) {
        super(session);
    }

    public static final class CFWalletPaymentBuilder {
        private CFSession session;

        /**
         * Drops the wallet here, unlike Cashfree's SDK, whose payment carries its details.
         */
        public CFWalletPaymentBuilder setCfWallet(CFWallet cfWallet) {
            return this;
        }

        public CFWalletPaymentBuilder setSession(CFSession session) {
            this.session = session;
            return this;
        }

        public CFWalletPayment build() throws CFInvalidArgumentException {
            CFInvalidArgumentException.check(session, "session");
            return new CFWalletPayment(session);
        }
    }
}
