/*
 * Brings the UPI app lookup back to the screen. Whatever thread the lookup reports on,
 * onUPIAppsFetched posts a ShowPaymentModesTask, so the modes are shown on the UI thread.
 */
package checkout.upi;

import android.content.pm.ResolveInfo;

import app.tasks.ShowPaymentModesTask;

import com.cashfree.pg.core.api.utils.CFUPIUtil;
import com.cashfree.pg.core.hidden.network.response.models.ConfigResponse;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Once the installed UPI apps are known, shows the payment modes with them on the checkout screen.
 */
public final class InstalledUpiAppsCallback implements CFUPIUtil.UPIAppsListener {
    public final CashfreeNativeCheckoutActivity activity;
    public final ArrayList modes;
    public final ConfigResponse configResponse;

    public InstalledUpiAppsCallback(CashfreeNativeCheckoutActivity activity, ArrayList modes, ConfigResponse configResponse, int kind) {
        this.activity = activity;
        this.modes = modes;
        this.configResponse = configResponse;
    }

    @Override
    public void onUPIAppsFetched(List<ResolveInfo> upiApps) {
        // A new task is built for each report, carrying the modes and config captured at
        // construction along with the apps just received.
        activity.runOnUiThread(new ShowPaymentModesTask(activity, configResponse, modes, upiApps, 5));
    }
}
