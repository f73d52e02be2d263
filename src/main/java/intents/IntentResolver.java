/*
 * Static lookup of the activities that can handle an intent, using the static MerchantInfo.context
 * rather than the instance passed in.
 */
package intents;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import app.sdk.MerchantInfo;

/** Intent resolution through the merchant app's PackageManager. */
public final class IntentResolver {

    private IntentResolver() {
    }

    /** The activities that resolve intent; the factory only proves the SDK is set up. */
    public static List<ResolveInfo> queryActivities(MerchantInfo merchantInfo, Intent intent) {
        // Flags 0 adds no match filtering; when nothing matches, the result is an empty list.
        return MerchantInfo.context.getPackageManager().queryIntentActivities(intent, 0);
    }
}
