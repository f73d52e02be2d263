// Stand-in for the payment gateway's UPI instrument: collect from a UPI id, or pay through a UPI app.
package com.cashfree.pg.core.api.upi;

import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;

public final class CFUPI {
    public enum Mode { COLLECT, INTENT }

    private CFUPI() {
    }

    public static final class CFUPIBuilder {
        private Mode mode;
        private String upiId;

        public CFUPIBuilder setMode(Mode mode) {
            this.mode = mode;
            return this;
        }

        /** The payer's UPI id for COLLECT, the UPI app's package for INTENT. */
        public CFUPIBuilder setUPIID(String upiId) {
            this.upiId = upiId;
            return this;
        }

        public CFUPI build() throws CFInvalidArgumentException {
            CFInvalidArgumentException.check(mode, "mode");
            CFInvalidArgumentException.check(upiId, "upiId");
            // The mode and id are checked but not kept, unlike the library's CFUPI.
            return new CFUPI();
        }
    }
}
