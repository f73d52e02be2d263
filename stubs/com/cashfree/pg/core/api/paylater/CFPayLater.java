// Stand-in for the payment gateway's pay later instrument; its details go to a server that is not rebuilt.
package com.cashfree.pg.core.api.paylater;

import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;

public final class CFPayLater {
    private CFPayLater() {
    }

    public static final class CFPayLaterBuilder {
        private String provider;

        public CFPayLaterBuilder setProvider(String provider) {
            this.provider = provider;
            return this;
        }

        /**
         * The phone is dropped here, unlike the library's builder, which keeps it.
         */
        public CFPayLaterBuilder setPhone(String phone) {
            return this;
        }

        public CFPayLater build() throws CFInvalidArgumentException {
            CFInvalidArgumentException.check(provider, "provider");
            return new CFPayLater();
        }
    }
}
