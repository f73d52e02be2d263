/*
 * Tests how B2BPGActivity reacts to B2B results. Each test builds a result, sets it on the
 * activity's B.status and reads the outcome from Robolectric shadows: the activity it starts for a
 * result, the URL it loads, or the result code and extras it finishes with. The helpers success,
 * post and finished turn that into one call per case. Constructing MerchantInfo sets static SDK
 * state and the default uncaught-exception handler, so tearDown must put both back for later
 * tests.
 */
package app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;

import com.phonepe.intent.sdk.ui.B2BPGActivity;
import com.phonepe.intent.sdk.ui.TransactionActivity;

import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import app.b2b.B2BResponse;
import app.b2b.B2BResult;
import app.b2b.B2BStatus;
import app.b2b.B2BSuccess;
import app.sdk.MerchantInfo;
import app.sdk.PhonePeSdk;
import app.tasks.TaskRunner;

@RunWith(RobolectricTestRunner.class)
public class B2BResponseTest {
    private static final String PKG = "com.example.upi";
    private static final String INTENT = "{intentUrl:'upi://pay'}";
    private static final String PARSE_ERROR = "0 null ERROR_SDK_NOT_ABLE_TO_PARSE_B2B_RESPONSE null";
    /**
     * Captured before any test builds a MerchantInfo, because that constructor installs its own
     * default handler.
     */
    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void tearDown() {
        // Clears the static factory so a test that never builds MerchantInfo does not see one left
        // by another test.
        PhonePeSdk.objectFactory = null;
        Thread.setDefaultUncaughtExceptionHandler(original);
    }

    /**
     * Builds a successful response whose data map carries the success flag and an
     * instrumentResponse parsed from the given JSON text; error becomes the ApiError message and
     * pkg the target app package.
     */
    private static B2BSuccess success(String error, boolean ok, String instrument, String pkg) throws Exception {
        return new B2BSuccess(new B2BResponse(new B2BResponse.ApiError(error),
                Map.of("success", ok, "data", new JSONObject().put("instrumentResponse", new JSONObject(instrument))),
                new B2BResponse.TargetApp(pkg)));
    }

    /**
     * setup() runs the activity through create, start and resume, so the status observer is in
     * place before the value is set.
     */
    private static B2BPGActivity post(B2BResult result) {
        B2BPGActivity activity = Robolectric.buildActivity(B2BPGActivity.class).setup().get();
        // Setting the value triggers the activity's handling at once, so callers can assert right
        // after post returns.
        activity.B.status.setValue(result);
        return activity;
    }

    /** Result code, txn result, error code and detail. */
    private static String finished(B2BResult result) {
        ShadowActivity activity = shadowOf(post(result));
        // Missing extras print as "null", so "0 null ERROR_X null" reads as result code 0 with
        // only the error code set, and -1 marks a RESULT_OK finish.
        Intent data = activity.getResultIntent();
        return activity.getResultCode() + " " + data.getStringExtra("key_txn_result") + " "
                + data.getStringExtra("key_error_code") + " " + data.getStringExtra("key_error_detail");
    }

    @Test
    public void intentUrlStartsTheTargetAppOnce() throws Exception {
        // Builds the SDK object factory that the activity needs before it resolves the target app.
        new MerchantInfo(RuntimeEnvironment.getApplication());
        ComponentName handler = new ComponentName(PKG, PKG + ".Pay");
        var pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registers an activity in the shadow package manager that handles VIEW intents with the
        // upi scheme, so the intent URL resolves to PKG.
        pm.addActivityIfNotPresent(handler);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("upi");
        pm.addIntentFilterForActivity(handler, filter);
        B2BSuccess success = success(null, true, INTENT, PKG);
        B2BPGActivity activity = post(success);
        var started = shadowOf(activity).getNextStartedActivityForResult();
        // The launch must use request code 725 and a VIEW intent for the parsed URL, limited to
        // the target package.
        assertEquals(725, started.requestCode);
        assertTrue(new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay")).setPackage(PKG).filterEquals(started.intent));
        assertTrue(activity.C);
        assertTrue(ShadowLog.getLogsForTag("AnalyticsClient").get(0).msg.startsWith("B2B_PG_OPEN_APP_FOR_INTENT_SUCCESS"));
        // Posting the same result again must not start a second activity once C is set.
        activity.B.status.setValue(success);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void intentUrlWithoutPackageOrHandlerIsAnError() throws Exception {
        // A package name of a single space is reported as a null target package, not as an unknown
        // app.
        assertEquals("0 null ERROR_TARGET_APP_PACKAGE_NAME_IS_NULL null", finished(success(null, true, INTENT, " ")));
        // With no handler registered for PKG, the same response fails with the app-not-found
        // error.
        assertEquals("0 null ERROR_APP_NOT_FOUND_WITH_GIVEN_PACKAGE_NAME null", finished(success(null, true, INTENT, PKG)));
    }

    @Test
    public void getRedirectOpensOnlySafeHostPages() throws Exception {
        // A GET redirect is opened in u instead of in another app.
        String redirect = "{redirectInfo:{method:'GET',url:'%s'}}";
        String url = "https://m.phonepe.com/pay";
        B2BPGActivity activity = post(success(null, true, String.format(redirect, url), PKG));
        assertEquals(View.VISIBLE, activity.u.getVisibility());
        assertEquals(url, shadowOf(activity.u).getLastLoadedUrl());
        // An http scheme, a host without the expected prefix and a path containing "javascript:"
        // are each rejected, and the rejected URL is echoed as the error detail.
        for (String bad : new String[] {"http://m.phonepe.com", "https://phonepe.com", "https://m.phonepe.com/javascript:x"}) {
            assertEquals("0 null ERROR_UNSUPPORTED_WEB_VIEW_URL_ERROR " + bad,
                    finished(success(null, true, String.format(redirect, bad), PKG)));
        }
        // Only GET is accepted; the same redirect sent as POST cannot be parsed.
        assertEquals(PARSE_ERROR, finished(success(null, true, String.format(redirect, url).replace("GET", "POST"), PKG)));
    }

    @Test
    public void collectAndStatusFinishWithTxnResult() throws Exception {
        // A UPI_COLLECT instrument finishes with RESULT_OK (-1) and txn result OK.
        assertEquals("-1 OK null null", finished(success(null, true, "{type:'UPI_COLLECT'}", PKG)));
        // A status result finishes with code 0 and puts its status string into the txn result.
        assertEquals("0 FAILED null null", finished(new B2BStatus("FAILED", Boolean.TRUE)));
    }

    @Test
    public void apiErrorAndUnparseableResponsesAreErrors() throws Exception {
        // A non-null API error wins over an otherwise valid response, and its message becomes the
        // error detail.
        assertEquals("0 null ERROR_B2B_API_RETURNED_ERROR declined",
                finished(success("declined", true, "{type:'UPI_COLLECT'}", PKG)));
        // A false success flag and an unknown instrument type both end in the generic parse error.
        assertEquals(PARSE_ERROR, finished(success(null, false, "{type:'UPI_COLLECT'}", PKG)));
        assertEquals(PARSE_ERROR, finished(success(null, true, "{type:'CARD'}", PKG)));
    }

    @Test
    public void taskRunnerShowsProgressOverThePage() {
        TransactionActivity activity = Robolectric.buildActivity(TransactionActivity.class).setup().get();
        // Kind 10 on a TransactionActivity makes x visible and leaves u invisible.
        new TaskRunner(activity, 10).run();
        assertEquals(View.VISIBLE, activity.x.getVisibility());
        assertEquals(View.INVISIBLE, activity.u.getVisibility());
    }
}
