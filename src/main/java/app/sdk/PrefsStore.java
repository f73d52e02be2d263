/*
 * Base for stores backed by SharedPreferences. Subclasses supply the file name and init supplies
 * the merchant info. Each put method writes one value with apply, which updates memory at once and
 * disk asynchronously.
 */
package app.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.phonepe.intent.sdk.core.ObjectFactoryInitializationStrategy;

public abstract class PrefsStore implements ObjectFactoryInitializationStrategy {

    public MerchantInfo merchantInfo;

    protected PrefsStore() {
    }

    public abstract String getPrefsName();

    public final void putString(String key, String string) {
        this.getPrefs().edit().putString(key, string).apply();
    }

    /**
     * Takes the value before the key, unlike the other put methods.
     */
    public final void putInt(int value, String key) {
        this.getPrefs().edit().putInt(key, value).apply();
    }

    public final void putLong(String key, long number) {
        this.getPrefs().edit().putLong(key, number).apply();
    }

    public final void putBoolean(String key, boolean bool) {
        this.getPrefs().edit().putBoolean(key, bool).apply();
    }

    @Override
    public final boolean isCachingAllowed() {
        return true;
    }

    /**
     * getClass throws NullPointerException if init has not run, though the context itself comes
     * from MerchantInfo's static field. MODE_PRIVATE limits the file to this app.
     */
    public final SharedPreferences getPrefs() {
        merchantInfo.getClass();
        return MerchantInfo.context.getSharedPreferences(this.getPrefsName(), Context.MODE_PRIVATE);
    }

    @Override
    public final void init(MerchantInfo merchantInfo, ParamMap paramMap) {
        this.merchantInfo = merchantInfo;
    }
}
