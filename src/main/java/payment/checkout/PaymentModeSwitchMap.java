/*
 * Builds a table indexed by PaymentMode ordinal when the class loads. UPI_COLLECT, UPI_INTENT,
 * NET_BANKING, WALLET and PAY_LATER map to 1 through 5, and every other mode stays 0. Each entry
 * is set in its own try, so a constant missing from the loaded enum (NoSuchFieldError) leaves the
 * other entries filled.
 */
package payment.checkout;

import com.cashfree.pg.core.api.state.PaymentMode;

public abstract class PaymentModeSwitchMap {
    public static final int[] $SwitchMap$com$cashfree$pg$core$api$state$PaymentMode;

    static {
        // Sized to the enum's constant count, so every ordinal has a slot, and slots not assigned
        // below keep Java's default of 0.
        int[] iArr = new int[PaymentMode.values().length];
        $SwitchMap$com$cashfree$pg$core$api$state$PaymentMode = iArr;
        try {
            iArr[PaymentMode.UPI_COLLECT.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {
        }
        try {
            $SwitchMap$com$cashfree$pg$core$api$state$PaymentMode[PaymentMode.UPI_INTENT.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$cashfree$pg$core$api$state$PaymentMode[PaymentMode.NET_BANKING.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$cashfree$pg$core$api$state$PaymentMode[PaymentMode.WALLET.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$cashfree$pg$core$api$state$PaymentMode[PaymentMode.PAY_LATER.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
    }
}
