// Stand-in for the payment gateway's UPI helper: finds the installed apps that handle upi://pay.
package com.cashfree.pg.core.api.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public final class CFUPIUtil {
    public interface UPIAppsListener {
        void onUPIAppsFetched(List<ResolveInfo> upiApps);
    }

    private CFUPIUtil() {
    }

    public static void getInstalledUPIApps(Context context, UPIAppsListener listener) {
        Intent upiPay = new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay"));
        listener.onUPIAppsFetched(context.getPackageManager().queryIntentActivities(upiPay, 0));
    }
}
