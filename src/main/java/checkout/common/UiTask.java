/*
 * Runs one of two screen actions chosen by kind when posted to the UI thread. It either finishes
 * the checkout with RESULT_OK or passes a failed response to the screen. Any other kind does
 * nothing.
 */
package checkout.common;

import android.app.Activity;

import com.cashfree.pg.core.api.utils.CFUtil;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;

/**
 * Acts on the checkout screen, on the UI thread, for an order status: kind 3 = the order is paid,
 * kind 2 = the status lookup failed.
 */
public final class UiTask implements Runnable {
    public final CashfreeNativeCheckoutActivity activity;
    public final int kind;

    public UiTask(CashfreeNativeCheckoutActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            case 2:
                // The message is wrapped twice through CFUtil, first into a failed response and
                // then into an error response, before being passed on.
                activity.p(CFUtil.getResponseFromError(CFUtil.getFailedResponse("The payment status could not be verified.")));
                break;
        }
    }
}
