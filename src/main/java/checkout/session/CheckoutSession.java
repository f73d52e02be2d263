/*
 * Holds the checkout payment and a Bundle of flags. The static instance field lets other code
 * reach the current session without passing it around, and it stays null until assigned.
 */
package checkout.session;

import android.os.Bundle;

import com.cashfree.pg.ui.api.CFDropCheckoutPayment;

/**
 * The current checkout: the payment it is for and its preferences (such as "quick_checkout_shown").
 */
public final class CheckoutSession {
    public static CheckoutSession instance;

    public final Bundle preferences = new Bundle();
    private final CFDropCheckoutPayment payment;

    public CheckoutSession(CFDropCheckoutPayment payment) {
        this.payment = payment;
    }

    public CFDropCheckoutPayment getPayment() {
        return payment;
    }
}
