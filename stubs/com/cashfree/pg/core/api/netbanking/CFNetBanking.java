// Stand-in for the payment gateway's net banking instrument; the bank code goes to a server that is not rebuilt.
package com.cashfree.pg.core.api.netbanking;

public final class CFNetBanking {
    private CFNetBanking() {
    }

    public static final class CFNetBankingBuilder {
        /**
         * The bank code is dropped here; the library's builder keeps it.
         */
        public CFNetBankingBuilder setBankCode(int bankCode) {
            return this;
        }

        public CFNetBanking build() {
            return new CFNetBanking();
        }
    }
}
