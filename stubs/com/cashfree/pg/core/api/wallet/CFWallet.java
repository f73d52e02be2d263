// Stand-in for the payment gateway's wallet instrument; its details go to a server that is not rebuilt.
package com.cashfree.pg.core.api.wallet;

import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;

public final class CFWallet {
    private CFWallet() {
    }

    public static final class CFWalletBuilder {
        private String provider;

        public CFWalletBuilder setProvider(String provider) {
            this.provider = provider;
            return this;
        }

        /**
         * Drops the phone here, unlike Cashfree's SDK, which keeps it.
         */
        public CFWalletBuilder setPhone(String phone) {
            return this;
        }

        public CFWallet build() throws CFInvalidArgumentException {
            CFInvalidArgumentException.check(provider, "provider");
            return new CFWallet();
        }
    }
}
