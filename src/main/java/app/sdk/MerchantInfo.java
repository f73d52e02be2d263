/*
 * Acts as the SDK's process-wide object factory. Building one wires global state: the static
 * context, PhonePeSdk.objectFactory and the default uncaught-exception handler. getValue and
 * putValue share one static ParamMap, and get passes that same map to every
 * ObjectFactoryInitializationStrategy it builds. packageSignature depends on the static context,
 * so it returns null until a factory has been constructed. get is synchronized on the instance, so
 * cache lookup, construction, init and caching happen as one step per factory.
 */
package app.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.phonepe.intent.sdk.core.ObjectFactoryInitializationStrategy;

import java.util.HashMap;

import app.crash.CrashHandler;
import checks.KotlinChecks;

/**
 * The SDK's object factory. Building it is the SDK's set-up; it also keeps the static key/value
 * store whose map is the params handed to every init.
 */
public final class MerchantInfo {
    /** The application context kept by the set-up. */
    public static Context context;
    /**
     * Static, so all factories share it; get hands this same object, not a copy, to every init.
     */
    private static final ParamMap values = new ParamMap();

    /**
     * A per-instance cache keyed by class. It is filled only for strategies whose isCachingAllowed
     * is true, and it is guarded by get's synchronization.
     */
    private final HashMap<Class<?>, Object> cache = new HashMap<>();

    /**
     * Keeps the application context, becomes PhonePeSdk.objectFactory and installs CrashHandler
     * over the previous default uncaught-exception handler.
     */
    public MerchantInfo(Context context) {
        KotlinChecks.checkParameter("context", context);
        // Stores the application context rather than the one passed in, so a passed Activity is
        // not held by this static field.
        MerchantInfo.context = context.getApplicationContext();
        PhonePeSdk.objectFactory = this;
        // The previous default handler is captured before being replaced. Constructing a second
        // factory therefore wraps the first CrashHandler inside a new one.
        CrashHandler.instance = new CrashHandler(Thread.getDefaultUncaughtExceptionHandler());
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance);
    }

    /** Null when the key is absent. */
    public static Object getValue(String key) {
        return values.get(key);
    }

    @SuppressWarnings("unchecked")
    public static void putValue(String key, Object value) {
        values.put(key, value);
    }

    /** The first signing certificate of the merchant app as a hex string; null when it cannot be read. */
    @SuppressWarnings("deprecation")
    public static String packageSignature() {
        Context appContext = context;
        // Null before any factory has been built.
        if (appContext == null) {
            return null;
        }
        try {
            PackageInfo info = appContext.getPackageManager()
                    .getPackageInfo(appContext.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            // A missing or empty signatures array gives null; otherwise only the first certificate
            // is used.
            return signatures == null || signatures.length == 0 ? null : signatures[0].toCharsString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Builds type with its no-arg constructor; an ObjectFactoryInitializationStrategy gets
     * init(this, params) and is kept for later calls while isCachingAllowed().
     */
    public synchronized <T> T get(Class<T> type) {
        Object cached = cache.get(type);
        if (cached != null) {
            // A cache hit skips construction and init. The cast cannot fail, because entries are
            // stored under the instance's own class.
            return type.cast(cached);
        }
        T instance;
        try {
            // Needs an accessible no-arg constructor. An interface, an abstract class, a missing
            // or private constructor, or a constructor that throws all end in
            // IllegalStateException.
            instance = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + type.getName(), e);
        }
        // Types that are not strategies are built fresh on every call and are never initialised or
        // cached.
        if (instance instanceof ObjectFactoryInitializationStrategy) {
            ObjectFactoryInitializationStrategy strategy = (ObjectFactoryInitializationStrategy) instance;
            strategy.init(this, values);
            // Caching is decided after init, so a strategy that disallows it is built and
            // initialised again on every call.
            if (strategy.isCachingAllowed()) {
                cache.put(type, instance);
            }
        }
        return instance;
    }
}
