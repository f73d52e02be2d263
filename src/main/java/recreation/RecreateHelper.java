/*
 * Looks up, once at class load, the hidden members needed to stop or relaunch an activity through
 * the activity thread. Each lookup catches every Throwable and yields null, so callers must check
 * a handle before using it. Both performStopActivity forms are resolved, so a caller can use
 * whichever one exists.
 */
package recreation;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Reflective handles into the activity thread, used to recreate an activity below API 28. Each
 * is null where this platform version lacks it.
 */
public final class RecreateHelper {
    /**
     * Bound to the main looper, so work posted here runs on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Declared before the method fields because static initialisers run in order; threadMethod
     * reads this field, and a later declaration would leave it null there.
     */
    public static final Class<?> threadClass = threadClass();
    public static final Field mainThreadField = activityField("mMainThread");
    public static final Field tokenField = activityField("mToken");
    /** performStopActivity(IBinder, boolean, String), the form of API 24 and up. */
    public static final Method performStopMethod = threadMethod("performStopActivity", IBinder.class, boolean.class, String.class);
    /** performStopActivity(IBinder, boolean), the form below API 24. */
    public static final Method performStopLegacyMethod = threadMethod("performStopActivity", IBinder.class, boolean.class);
    /** requestRelaunchActivity as API 26 and 27 declare it. */
    public static final Method relaunchMethod = threadMethod("requestRelaunchActivity", IBinder.class, List.class, List.class,
            int.class, boolean.class, Configuration.class, Configuration.class, boolean.class, boolean.class);

    private RecreateHelper() {
    }

    private static Class<?> threadClass() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable e) {
            return null;
        }
    }

    private static Field activityField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            // setAccessible is needed because these fields are not public; a failure here also
            // returns null.
            field.setAccessible(true);
            return field;
        } catch (Throwable e) {
            return null;
        }
    }

    private static Method threadMethod(String name, Class<?>... parameterTypes) {
        // Without the class nothing can be resolved, so every method field stays null.
        if (threadClass == null) {
            return null;
        }
        try {
            Method method = threadClass.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }
}
