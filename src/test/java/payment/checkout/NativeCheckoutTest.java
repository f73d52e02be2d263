/*
 * Robolectric tests for the native checkout screen and its view model, held in the activity's
 * field t. start() puts a drop-checkout payment for the shared session into
 * CheckoutSession.instance before building the activity, so the screen can read its session from
 * there. Payments, config responses, failures and order-status answers are driven straight into
 * the view model. Results are read back from activity fields and from analytics events, which
 * events() turns into strings, and settle() finishes background work before assertions.
 */
package payment.checkout;

import static com.cashfree.pg.core.api.state.PaymentMode.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.ui.PaymentInitiationData;
import com.cashfree.pg.core.api.utils.*;
import com.cashfree.pg.core.hidden.network.response.models.ConfigResponse;
import com.cashfree.pg.core.hidden.network.response.models.config.*;
import com.cashfree.pg.core.hidden.utils.*;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;
import com.cashfree.pg.ui.hidden.seamless.CFDropSeamlessActivity;

import java.util.*;

import checkout.session.CheckoutSession;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NativeCheckoutTest {
    private final CFSession session = new CFSession("order_1", CFSession.Environment.PRODUCTION);

    private ActivityController<CashfreeNativeCheckoutActivity> start() {
        // Events are static and outlive a test, so they are cleared before each new screen starts.
        AnalyticsUtil.events.clear();
        CheckoutSession.instance = new CheckoutSession(new CFDropCheckoutPayment(session));
        return Robolectric.buildActivity(CashfreeNativeCheckoutActivity.class).setup();
    }

    private static PaymentInitiationData pick(PaymentMode mode, String id) {
        // The id is also used as the name, so either getter gives the same text; the code and the
        // phone are the same for every pick.
        return new PaymentInitiationData(mode, id, id, 7, "9876543210");
    }

    private static ConfigResponse config(String orderId, boolean savedCards) {
        return new ConfigResponse(new OrderDetails(orderId), new PaymentModes(), savedCards);
    }

    private static void settle(java.util.concurrent.ExecutorService executor) throws Exception {
        // get() blocks until an empty task has run, so work queued ahead of it in order has
        // finished; idling the main looper then delivers what that work posted back.
        executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> events() {
        List<String> out = new ArrayList<>();
        for (AnalyticsUtil.Event e : AnalyticsUtil.events) {
            // Dropping the first 16 characters of the type name and sorting the parameters by key
            // gives stable strings such as pay{payment_method=HDFC, payment_mode=NET_BANKING}.
            out.add(e.type().name().substring(16) + new TreeMap<Object, Object>(e.params()));
        }
        AnalyticsUtil.events.clear();
        return out;
    }

    private void assertStarted(CashfreeNativeCheckoutActivity a, String kind, String params, boolean started) {
        assertEquals(kind, a.payment.getClass().getSimpleName());
        assertSame(session, a.payment.getCfSession());
        // A started payment records pay and then started with the same parameters; one that is not
        // started records only pay.
        assertEquals(started ? List.of("pay" + params, "started" + params) : List.of("pay" + params), events());
    }

    @Test
    public void startsAPaymentPerModeBoundToTheSession() {
        var a = start().get();
        var vm = a.t;
        vm.startNetBanking(pick(NET_BANKING, "HDFC"));
        assertStarted(a, "CFNetBankingPayment", "{payment_method=HDFC, payment_mode=NET_BANKING}", true);
        vm.startPayLater(pick(PAY_LATER, "simpl"));
        assertStarted(a, "CFPayLaterPayment", "{payment_method=simpl, payment_mode=PAY_LATER}", true);
        vm.startUpi(pick(UPI_COLLECT, "payer@upi"));
        // UPI collect leaves the payer's id out of the parameters, while UPI intent records the
        // app package as payment_method.
        assertStarted(a, "CFUPIPayment", "{channel=COLLECT, payment_mode=UPI}", true);
        vm.startUpi(pick(UPI_INTENT, "com.upi.app"));
        assertStarted(a, "CFUPIPayment", "{channel=INTENT, payment_method=com.upi.app, payment_mode=UPI}", true);
        vm.startUpi(pick(QR_CODE, null));
        // QR code builds a payment but never records started.
        assertStarted(a, "CFQRCodePayment", "{channel=QR, payment_mode=UPI}", false);
        vm.startWallet(pick(WALLET, "paytm"));
        assertStarted(a, "CFWalletPayment", "{payment_method=paytm, payment_mode=WALLET}", true);

        // Clearing the field shows whether a failed wallet pick builds anything: a null wallet id
        // leaves it null, yet pay is still recorded with payment_method=null.
        a.payment = null;
        vm.startWallet(pick(WALLET, null));
        assertNull(a.payment);
        assertEquals(List.of("pay{payment_method=null, payment_mode=WALLET}"), events());
    }

    @Test
    public void configResponseShowsModesOrFails() throws Exception {
        var a = start().get();
        var vm = a.t;
        // With N set and saved cards on, the card path runs work on taskRunner's executor; once it
        // settles, the modes are shown, the quick checkout environment is the session's, and the
        // screen becomes cardActivity.
        a.N = true;
        var card = new ArrayList<>(List.of(CFPaymentModes.CARD));
        vm.onConfigResponse(config("order_1", true), card);
        settle(vm.taskRunner.executor);
        assertSame(card, a.shownModes);
        assertEquals(CFSession.Environment.PRODUCTION, a.quickCheckoutEnvironment);
        assertSame(a, vm.cardActivity);

        var both = new ArrayList<>(List.of(CFPaymentModes.UPI, CFPaymentModes.CARD));
        // Without saved cards, UPI apps are loaded, the modes are shown at once, and cardActivity
        // is cleared.
        vm.onConfigResponse(config("order_1", false), both);
        assertSame(both, a.shownModes);
        assertNotNull(a.upiApps);
        assertNull(vm.cardActivity);

        // A mismatched order id, an empty mode list and a session with no payment each end in an
        // error on the screen.
        vm.onConfigResponse(config("order_2", false), both);
        assertEquals("order_id_mismatch", a.error.getCode());
        vm.onConfigResponse(config("order_1", false), new ArrayList<>());
        assertEquals("no payment_modes are available as per configuration.", a.error.getMessage());
        // With no payment there is no order id to match, so even order_1 gives order_id_mismatch.
        CheckoutSession.instance = new CheckoutSession(null);
        vm.onConfigResponse(config("order_1", true), card);
        assertEquals("order_id_mismatch", a.error.getCode());
    }

    @Test
    public void failureEndsTheCheckoutAndRecordsIt() {
        var a = start().get();
        var error = new CFErrorResponse("bad_request", "Bad request");
        a.t.onFailure(error);
        assertSame(error, a.error);
        // A null error is replaced by a no_internet_connection error, and both failures are
        // recorded as initiation_error events.
        a.t.onFailure(null);
        assertEquals("Please check your internet connection and try again.", a.error.getMessage());
        assertEquals(List.of("initiation_error{error_code=bad_request, error_message=Bad request}",
                "initiation_error{error_code=no_internet_connection, error_message=" + a.error.getMessage() + "}"), events());
    }

    private CashfreeNativeCheckoutActivity payWith(OrderStatus answer) throws Exception {
        var a = start().get();
        // The answer is what the status check returns for the order; starting a QR payment runs
        // that check on the dao's executor.
        a.t.verificationDao.answer = answer;
        a.t.startUpi(pick(QR_CODE, null));
        settle(a.t.verificationDao.executor);
        return a;
    }

    @Test
    public void orderStatusActsOnTheScreen() throws Exception {
        // PAID finishes the screen with RESULT_OK, EXPIRED sets order_expired, no answer fails
        // verification, and ACTIVE keeps the screen open.
        var paid = payWith(OrderStatus.PAID);
        assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());
        assertEquals("order_expired", payWith(OrderStatus.EXPIRED).error.getCode());
        assertEquals("The payment status could not be verified.", payWith(null).error.getMessage());
        assertFalse(payWith(OrderStatus.ACTIVE).isFinishing());
    }

    @Test
    public void destroyCancelsAndResets() {
        var controller = start();
        var vm = controller.get().t;
        // Set here so the test can see destroy clear it.
        vm.cardActivity = controller.get();
        controller.destroy();
        // Destroy cancels both repositories' requests and drops the session and the card screen
        // reference.
        assertTrue(vm.repository.configRepo.cancelled && vm.repository.reconRepo.cancelled);
        assertNull(vm.session);
        assertNull(vm.cardActivity);
    }

    @Test
    public void dropCheckoutStateReadsTheSessionsPayment() {
        var payment = new CFDropCheckoutPayment(session);
        CheckoutSession.instance = new CheckoutSession(payment);
        // The seamless screen's state holds the very payment object from CheckoutSession.instance.
        assertSame(payment, Robolectric.buildActivity(CFDropSeamlessActivity.class).setup().get().state.payment);
    }
}
