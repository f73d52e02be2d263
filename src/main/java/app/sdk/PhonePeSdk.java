/*
 * Holds the SDK's static merchant info and SDK type, and configures merchant settings. initSdk
 * writes the merchant id, app id, lowercased SDK type and environment flags through
 * MerchantInfo.putValue. isSimulator reads two of those flags back, so its answer reflects earlier
 * initSdk calls. getObjectFactory throws until objectFactory has been assigned.
 */
package app.sdk;

import checks.KotlinChecks;

import android.content.Intent;
import android.net.Uri;

import com.phonepe.intent.sdk.api.PhonePeInitException;
import com.phonepe.intent.sdk.api.models.PhonePeEnvironment;
import com.phonepe.intent.sdk.api.models.SDKType;

import java.util.Collection;
import java.util.Locale;

import app.logging.AppLogger;

import intents.IntentResolver;

public abstract class PhonePeSdk {
    public static MerchantInfo objectFactory;
    public static SDKType sdkType;
    public PhonePeSdk() {
    }

    /**
     * Uses sneakyThrow so the checked PhonePeInitException escapes without a throws clause;
     * callers receive it directly, not wrapped.
     */
    public static MerchantInfo getObjectFactory() {
        MerchantInfo merchantInfo = objectFactory;

        if (merchantInfo == null)
            throw sneakyThrow(new PhonePeInitException(null, 1, null));

        return merchantInfo;
    }

    /**
     * Reads only the static values; the parameter is just null-checked. A missing or false
     * isSimulator falls through to isSimulatorStage, and true from either key returns true. For
     * example, initSdk with SANDBOX or STAGE_SIMULATOR sets one of them, while STAGE sets neither.
     */
    public static boolean isSimulator(MerchantInfo merchantInfo) {
        KotlinChecks.checkParameter("objectFactory", merchantInfo);
        Boolean isSimulator = (Boolean) MerchantInfo.getValue("com.phonepe.android.sdk.isSimulator");
        if (isSimulator == null || !isSimulator.booleanValue()) {
            Boolean isSimulatorStage = (Boolean) MerchantInfo.getValue("com.phonepe.android.sdk.isSimulatorStage");
            if (isSimulatorStage == null || !isSimulatorStage.booleanValue()) {
                return false;
            }
        }
        return true;
    }

    public static boolean isUpiAppAvailable(MerchantInfo merchantInfo, String packageName) {
        KotlinChecks.checkParameter("objectFactory", merchantInfo);
        Intent intent = new Intent();
        Uri uri = Uri.parse("upi://pay");
        KotlinChecks.checkValue("parse(\"upi://pay\")", uri);
        intent.setData(uri);
        intent.setPackage(packageName);
        Collection activities = IntentResolver.queryActivities(merchantInfo, intent);
        return !(activities == null || activities.isEmpty());
    }

    public static void initSdk(MerchantInfo merchantInfo, String merchantId, PhonePeEnvironment phonePeEnvironment, String appId) {
        KotlinChecks.checkParameter("objectFactory", merchantInfo);
        KotlinChecks.checkParameter("merchantId", merchantId);
        KotlinChecks.checkParameter("environment", phonePeEnvironment);
        try {
            // Keeps the catch of the checked exception below valid.
            if (false) {
                throw (PhonePeInitException) null;
            }
            MerchantInfo.putValue("com.phonepe.android.sdk.MerchantId", merchantId);
            // isUAT is reset to false before the switch, so only SANDBOX and STAGE turn it back
            // on.
            MerchantInfo.putValue("com.phonepe.android.sdk.isUAT", Boolean.FALSE);
            MerchantInfo.putValue("manifestIsPreCacheEnabled", Boolean.FALSE);
            MerchantInfo.putValue("com.phonepe.android.sdk.AppId", appId);
            // sdkType is NATIVE from the static block unless reassigned, which gives "native"
            // here. Locale.ROOT keeps the lowercasing independent of the device locale.
            String name = sdkType.name();
            String lowerCase = name.toLowerCase(Locale.ROOT);
            KotlinChecks.checkValue("this as java.lang.String).toLowerCase(Locale.ROOT)", lowerCase);
            MerchantInfo.putValue("sdkType", lowerCase);
            // RELEASE and any unlisted constant add nothing beyond the defaults. SANDBOX sets both
            // UAT and simulator, STAGE_SIMULATOR sets only the stage-simulator flag, and STAGE
            // sets only UAT.
            switch (phonePeEnvironment) {
                case RELEASE: {
                    break;
                }
                case SANDBOX: {
                    MerchantInfo.putValue("com.phonepe.android.sdk.isUAT", Boolean.TRUE);
                    MerchantInfo.putValue("com.phonepe.android.sdk.isSimulator", Boolean.TRUE);
                    break;
                }
                case STAGE_SIMULATOR: {
                    MerchantInfo.putValue("com.phonepe.android.sdk.isSimulatorStage", Boolean.TRUE);
                    break;
                }
                case STAGE: {
                    MerchantInfo.putValue("com.phonepe.android.sdk.isUAT", Boolean.TRUE);
                    break;
                }
                default:
                    break;

            }
        } catch (PhonePeInitException phonePeInitException) {
            AppLogger.w("PhonePe", phonePeInitException.getMessage(), phonePeInitException);
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        sdkType = SDKType.NATIVE;
    }
}
