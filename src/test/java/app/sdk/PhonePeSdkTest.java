/*
 * Tests PhonePeSdk and MerchantInfo: object factory setup, environment flags in MerchantInfo's
 * value store, UPI app lookup, cached and uncached objects from the factory, crash reporting and
 * binder transactions through ServiceProxy. setUp fixes the required order: clear the factory,
 * install a recording handler, then build MerchantInfo, which registers itself as the factory and
 * installs CrashHandler.instance over that handler. Crashes the CrashHandler receives are
 * forwarded to the recording handler, so tests can check both the stored report and the
 * forwarding.
 */
package app.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Parcel;

import com.phonepe.intent.sdk.api.PhonePeInitException;
import com.phonepe.intent.sdk.api.models.PhonePeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.crash.CrashHandler;
import app.ipc.ServiceProxy;
import bridge.BridgeCallback;
import logs.ExceptionRecorder;

@RunWith(RobolectricTestRunner.class)
public class PhonePeSdkTest {
    /**
     * Restored in tearDown because setUp replaces the process-wide default handler.
     */
    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
    /**
     * Every throwable the CrashHandler passes on to the previous default handler.
     */
    private final List<Throwable> forwarded = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private MerchantInfo factory;

    @Before
    public void setUp() {
        // Without clearing, a factory from another test would hide the uninitialised-state
        // exception checked next.
        PhonePeSdk.objectFactory = null;
        assertThrows(PhonePeInitException.class, PhonePeSdk::getObjectFactory);
        // Installed before MerchantInfo so the CrashHandler has this recorder as the handler it
        // forwards to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> forwarded.add(e));
        factory = new MerchantInfo(app);
        assertSame(factory, PhonePeSdk.getObjectFactory());
        assertSame(CrashHandler.instance, Thread.getDefaultUncaughtExceptionHandler());
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(original);
    }

    /**
     * Reads an SDK value by its short name, adding the common key prefix.
     */
    private static Object value(String key) {
        return MerchantInfo.getValue("com.phonepe.android.sdk." + key);
    }

    @Test
    public void initSdkSetsFlagsPerEnvironment() {
        // isUAT, isSimulator, isSimulatorStage, PhonePeSdk.isSimulator by ordinal
        String[] expected = {"false null null false", "true true null true", "true null null false", "false null true true"};
        // The expected strings are indexed by ordinal, so reordering the enum changes which row
        // each environment is checked against.
        for (PhonePeEnvironment environment : PhonePeEnvironment.values()) {
            // Both simulator keys are reset each round because initSdk does not write them for
            // every environment, and a value from the previous round would leak into this one.
            MerchantInfo.putValue("com.phonepe.android.sdk.isSimulator", null);
            MerchantInfo.putValue("com.phonepe.android.sdk.isSimulatorStage", null);
            PhonePeSdk.initSdk(factory, "M1", environment, "app1");
            assertEquals(environment.name(), expected[environment.ordinal()], value("isUAT") + " "
                    + value("isSimulator") + " " + value("isSimulatorStage") + " " + PhonePeSdk.isSimulator(factory));
        }
        // After the loop the merchant id, app id and SDK type from the last initSdk call are still
        // stored.
        assertEquals("M1 app1 native", value("MerchantId") + " " + value("AppId") + " " + MerchantInfo.getValue("sdkType"));
    }

    @Test
    public void upiAppAvailableOnlyForPackageHandlingUpiPay() {
        // Only an intent carrying the upi pay URI and this package resolves, so availability
        // depends on both the package and the URI.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent().setData(Uri.parse("upi://pay")).setPackage("com.example.upi"), new ResolveInfo());
        assertTrue(PhonePeSdk.isUpiAppAvailable(factory, "com.example.upi"));
        assertFalse(PhonePeSdk.isUpiAppAvailable(factory, "com.example.other"));
    }

    @Test
    public void getInitsStrategiesAndCachesOnlyWhenAllowed() {
        BridgeCallback callback = new BridgeCallback() {};
        MerchantInfo.putValue("bridgeCallback", callback);
        // The logger takes its bridge callback from the value stored under bridgeCallback at
        // creation time.
        EventLogger logger = factory.get(EventLogger.class);
        assertSame(callback, logger.bridgeCallback);
        // EventLogger is built fresh on each get, while PhonePePrefs below is cached and returned
        // again.
        assertNotSame(logger, factory.get(EventLogger.class));

        PhonePePrefs prefs = factory.get(PhonePePrefs.class);
        assertSame(prefs, factory.get(PhonePePrefs.class));
        prefs.putString("s", "v");
        // putInt takes the value first and the key second, unlike the other put methods.
        prefs.putInt(7, "i");
        prefs.putLong("l", 8L);
        prefs.putBoolean("b", true);
        // The writes are read back from the platform preferences file named by getPrefsName, not
        // through the wrapper.
        SharedPreferences file = app.getSharedPreferences(prefs.getPrefsName(), 0);
        assertEquals("v 7 8 true", file.getString("s", null) + " " + file.getInt("i", 0) + " "
                + file.getLong("l", 0) + " " + file.getBoolean("b", false));
    }

    @Test
    public void crashWithSdkFrameIsReportedOnceAndEveryCrashForwarded() {
        SharedPreferences store = factory.get(PhonePePrefs.class).getPrefs();
        StackTraceElement[] appFrame = {new StackTraceElement("com.example.Game", "run", null, 1)};
        // The frame's class is in the app.sdk package, which is what marks a crash as coming from
        // the SDK.
        StackTraceElement[] sdkFrame = {new StackTraceElement("app.sdk.PrefsStore", "getPrefs", null, 2)};
        RuntimeException plain = new RuntimeException("app");
        plain.setStackTrace(appFrame);
        CrashHandler.instance.uncaughtException(Thread.currentThread(), plain);
        // A crash with only app frames is passed on but not stored.
        assertNull(store.getString(ExceptionRecorder.KEY_LAST_CRASH, null));

        RuntimeException cause = new RuntimeException("sdk");
        cause.setStackTrace(sdkFrame);
        RuntimeException top = new RuntimeException("wrapped", cause);
        top.setStackTrace(sdkFrame);
        // Both the exception and its cause carry the SDK frame; the stored report contains the
        // top-level message.
        CrashHandler.instance.uncaughtException(Thread.currentThread(), top);
        assertTrue(store.getString(ExceptionRecorder.KEY_LAST_CRASH, "").contains("wrapped"));
        // Exactly one analytics log entry shows that the stored crash was also reported once.
        assertEquals(1, ShadowLog.getLogsForTag("AnalyticsClient").size());
        // Both crashes reach the recording handler in order, whether or not they were stored.
        assertEquals(List.of(plain, top), forwarded);
    }

    @Test
    public void transactReturnsReplyOrRethrowsRemoteException() throws Exception {
        ServiceProxy proxy = new ServiceProxy(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Code 1 answers with the request integer plus one, so 41 comes back as 42.
                if (code == 1) {
                    reply.writeNoException();
                    reply.writeInt(data.readInt() + 1);
                } else {
                    // Any other code writes an exception into the reply, which transact must
                    // rethrow in the caller.
                    reply.writeException(new IllegalStateException("rejected"));
                }
                return true;
            }
        });
        Parcel request = Parcel.obtain();
        request.writeInt(41);
        assertEquals(42, proxy.transact(request, 1).readInt());
        assertThrows(IllegalStateException.class, () -> proxy.transact(Parcel.obtain(), 2));
    }
}
