/*
 * Carries the modes and the UPI apps to the checkout screen's showPaymentModes. In the shown use
 * it is posted with runOnUiThread, so run executes on the UI thread.
 */
package app.tasks;

import android.content.pm.ResolveInfo;

import com.cashfree.pg.core.hidden.network.response.models.ConfigResponse;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the payment modes of a checkout config on the checkout screen; upiApps is null when they were not looked up.
 */
public final class ShowPaymentModesTask implements Runnable {
    public final CashfreeNativeCheckoutActivity activity;
    public final ArrayList modes;
    public final List<ResolveInfo> upiApps;

    public ShowPaymentModesTask(CashfreeNativeCheckoutActivity activity, ConfigResponse configResponse, ArrayList modes, List<ResolveInfo> upiApps, int kind) {
        this.activity = activity;
        this.modes = modes;
        this.upiApps = upiApps;
    }

    @Override
    public void run() {
        // Both lists are passed on as given, so the screen also receives a null upiApps.
        activity.showPaymentModes(modes, upiApps);
    }
}
