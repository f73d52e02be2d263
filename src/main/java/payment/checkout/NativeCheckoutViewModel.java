/*
 * Serves the native checkout activity by building one payment object per method from
 * PaymentInitiationData and the stored session. It logs pay and started analytics events and hands
 * the payment to the activity's n method. launchTask queues a ConfigFetchTask on the task runner's
 * executor. As ConfigListener, the class then gets onConfigResponse or onFailure: the response is
 * checked against the session's order id and routed to UPI app discovery or to showing payment
 * modes, with a saved-card fetch when cards are offered. cancelAndReset cancels repository work
 * and clears session and cardActivity.
 */
package payment.checkout;

import app.tasks.ShowPaymentModesTask;

import app.callbacks.SavedCardsCallback;

import com.cashfree.pg.core.api.CFCorePaymentGatewayService;
import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;
import com.cashfree.pg.core.api.netbanking.CFNetBanking;
import com.cashfree.pg.core.api.netbanking.CFNetBankingPayment;
import com.cashfree.pg.core.api.paylater.CFPayLater;
import com.cashfree.pg.core.api.paylater.CFPayLaterPayment;
import com.cashfree.pg.core.api.qrcode.CFQRCodePayment;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.ui.PaymentInitiationData;
import com.cashfree.pg.core.api.upi.CFUPI;
import com.cashfree.pg.core.api.upi.CFUPIPayment;
import com.cashfree.pg.core.api.utils.AnalyticsUtil;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.api.utils.CFUPIUtil;
import com.cashfree.pg.core.api.utils.CFUtil;
import com.cashfree.pg.core.api.wallet.CFWallet;
import com.cashfree.pg.core.api.wallet.CFWalletPayment;
import com.cashfree.pg.core.hidden.analytics.UserEvents;
import com.cashfree.pg.core.hidden.dao.PaymentVerificationDAO;
import com.cashfree.pg.core.hidden.network.response.models.ConfigResponse;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.core.hidden.network.response.models.config.PaymentModes;
import com.cashfree.pg.core.hidden.utils.CFPaymentModes;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import logging.AppLogger;
import checkout.common.CheckoutParams;
import checkout.repository.CheckoutRepository;
import checkout.config.ConfigListener;
import checkout.config.ConfigFetchTask;
import checkout.config.PaymentCallback;
import checkout.config.TaskRunner;
import checkout.session.CheckoutSession;
import checkout.upi.InstalledUpiAppsCallback;
import checkout.base.BaseViewModel;

public final class NativeCheckoutViewModel extends BaseViewModel implements ConfigListener {
    public final CashfreeNativeCheckoutActivity activity;
    /**
     * Public and only cleared inside this class; each start method passes its current value to the
     * payment builder, so it has to be assigned before those methods run.
     */
    public CFSession session;
    /**
     * Set back to null when saved-card fetching is disabled in the config and on cancelAndReset.
     */
    public CashfreeNativeCheckoutActivity cardActivity;
    public final CheckoutRepository repository;
    public final PaymentVerificationDAO verificationDao;
    public final TaskRunner taskRunner;

    /**
     * Repository, task runner and verification DAO each get a separate single-thread executor, so
     * work on one runs in submission order but independently of the other two.
     */
    public NativeCheckoutViewModel(CashfreeNativeCheckoutActivity cashfreeNativeCheckoutActivity, CheckoutParams params) {
        this.activity = cashfreeNativeCheckoutActivity;
        this.repository = new CheckoutRepository(Executors.newSingleThreadExecutor(), params);
        this.taskRunner = new TaskRunner(Executors.newSingleThreadExecutor());
        this.verificationDao = new PaymentVerificationDAO(Executors.newSingleThreadExecutor(), params);
    }

    /**
     * The pay event is logged before the build, and the started event only after the build
     * succeeds. On CFInvalidArgumentException the stack trace is printed and the activity is never
     * called. The "" + concatenation turns a null name into the text "null".
     */
    public final void startNetBanking(PaymentInitiationData paymentInitiationData) {
        ParamMap eventMap = new ParamMap();
        eventMap.put("payment_mode", PaymentMode.NET_BANKING.name());
        eventMap.put("payment_method", "" + paymentInitiationData.getName());
        AnalyticsUtil.addEvent(UserEvents.cfevent_payment_pay, eventMap);
        try {
            CFNetBankingPayment cfNetBankingPayment = new CFNetBankingPayment.CFNetBankingPaymentBuilder().setCfNetBanking(new CFNetBanking.CFNetBankingBuilder().setBankCode(paymentInitiationData.getCode()).build()).setSession(this.session).build();
            AnalyticsUtil.addEvent(UserEvents.cfevent_payment_started, eventMap);
            this.activity.n(cfNetBankingPayment, paymentInitiationData);
        } catch (CFInvalidArgumentException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * The id becomes the pay-later provider and the phone number is taken from the same data;
     * logging order and error handling match startNetBanking.
     */
    public final void startPayLater(PaymentInitiationData paymentInitiationData) {
        ParamMap eventMap = new ParamMap();
        eventMap.put("payment_mode", paymentInitiationData.getPaymentMode().name());
        eventMap.put("payment_method", paymentInitiationData.getId());
        AnalyticsUtil.addEvent(UserEvents.cfevent_payment_pay, eventMap);
        try {
            CFPayLaterPayment cfPayLaterPayment = new CFPayLaterPayment.CFPayLaterPaymentBuilder().setCfPayLater(new CFPayLater.CFPayLaterBuilder().setProvider(paymentInitiationData.getId()).setPhone(paymentInitiationData.getPhoneNo()).build()).setSession(this.session).build();
            AnalyticsUtil.addEvent(UserEvents.cfevent_payment_started, eventMap);
            this.activity.n(cfPayLaterPayment, paymentInitiationData);
        } catch (CFInvalidArgumentException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * payment_mode is always "UPI", even for QR. QR_CODE builds a session-only payment, logs only
     * the pay event and returns early. UPI_COLLECT builds a collect request; any other mode builds
     * an intent request and also records payment_method. Builder errors go to AppLogger instead of
     * the stack trace.
     */
    public final void startUpi(PaymentInitiationData paymentInitiationData) {
        ParamMap eventMap = new ParamMap();
        eventMap.put("payment_mode", "UPI");
        try {
            if (paymentInitiationData.getPaymentMode() == PaymentMode.QR_CODE) {
                CFQRCodePayment cfQrCodePayment = new CFQRCodePayment.CFQRCodePaymentBuilder().setSession(this.session).build();
                eventMap.put("channel", "QR");
                AnalyticsUtil.addEvent(UserEvents.cfevent_payment_pay, eventMap);
                this.activity.n(cfQrCodePayment, paymentInitiationData);
                return;
            }
            CFUPI cfUpi;
            if (paymentInitiationData.getPaymentMode() == PaymentMode.UPI_COLLECT) {
                cfUpi = new CFUPI.CFUPIBuilder().setMode(CFUPI.Mode.COLLECT).setUPIID(paymentInitiationData.getId()).build();
                eventMap.put("channel", "COLLECT");
            } else {
                cfUpi = new CFUPI.CFUPIBuilder().setMode(CFUPI.Mode.INTENT).setUPIID(paymentInitiationData.getId()).build();
                eventMap.put("channel", "INTENT");
                eventMap.put("payment_method", paymentInitiationData.getId());
            }
            AnalyticsUtil.addEvent(UserEvents.cfevent_payment_pay, eventMap);
            CFUPIPayment cfUpiPayment = new CFUPIPayment.CFUPIPaymentBuilder().setCfUPI(cfUpi).setSession(this.session).build();
            AnalyticsUtil.addEvent(UserEvents.cfevent_payment_started, eventMap);
            this.activity.n(cfUpiPayment, paymentInitiationData);
        } catch (CFInvalidArgumentException e1) {
            AppLogger.getInstance().error("createUPIPayment", e1.getMessage());
        }
    }

    /**
     * The provider and phone come from the initiation data; logging order and error handling match
     * startNetBanking.
     */
    public final void startWallet(PaymentInitiationData paymentInitiationData) {
        ParamMap eventMap = new ParamMap();
        eventMap.put("payment_mode", paymentInitiationData.getPaymentMode().name());
        eventMap.put("payment_method", paymentInitiationData.getId());
        AnalyticsUtil.addEvent(UserEvents.cfevent_payment_pay, eventMap);
        try {
            CFWalletPayment cfWalletPayment = new CFWalletPayment.CFWalletPaymentBuilder().setCfWallet(new CFWallet.CFWalletBuilder().setProvider(paymentInitiationData.getId()).setPhone(paymentInitiationData.getPhoneNo()).build()).setSession(this.session).build();
            AnalyticsUtil.addEvent(UserEvents.cfevent_payment_started, eventMap);
            this.activity.n(cfWalletPayment, paymentInitiationData);
        } catch (CFInvalidArgumentException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Returns "NA" when the payment, its session or its order id is null. With no payment, a
     * config carrying order id "abc" therefore fails the comparison in onConfigResponse.
     */
    public final String getOrderId() {
        CFPayment cfPayment = CheckoutSession.instance.getPayment();
        return (cfPayment == null || cfPayment.getCfSession() == null || cfPayment.getCfSession().getOrderId() == null) ? "NA" : cfPayment.getCfSession().getOrderId();
    }

    /**
     * Returns without doing anything if the session, payment or CFSession is missing. Otherwise
     * the task is only queued on the runner's executor, and its result arrives later through
     * paymentCallback. Any exception during setup is logged, not rethrown.
     */
    public final void launchTask(final ArrayList modes, PaymentModes paymentModes, OrderDetails orderDetails, ArrayList quickCheckoutModes, PaymentCallback paymentCallback) {
        try {
            CheckoutSession checkoutSession = CheckoutSession.instance;
            if (checkoutSession == null || checkoutSession.getPayment() == null || CheckoutSession.instance.getPayment().getCfSession() == null) {
                return;
            }
            CFSession.Environment environment = CheckoutSession.instance.getPayment().getCfSession().getCFEnvironment();
            // ConfigFetchTask takes quickCheckoutModes before orderDetails, the reverse of this
            // method's parameter order.
            ConfigFetchTask configFetchTask = new ConfigFetchTask(taskRunner, environment, paymentCallback, modes, paymentModes, quickCheckoutModes, orderDetails);
            taskRunner.executor.execute(configFetchTask);
        } catch (Exception e1) {
            AppLogger.getInstance().error("NativeCheckoutViewModel", e1.getMessage());
        }
    }

    /**
     * An order-id mismatch is reported through onFailure and ends here; the saved-card step at the
     * end runs on every other path.
     */
    @Override
    public final void onConfigResponse(final ConfigResponse configResponse, final ArrayList modes) {
        if (!configResponse.getOrderDetails().getOrderId().equals(getOrderId())) {
            onFailure(CFUtil.getResponseFromError(CFUtil.getOrderIDMismatch()));
            return;
        } else {
            // With an empty mode list the failure is sent to activity.p; the card check below then
            // finds no CARD and does nothing.
            if (!modes.isEmpty()) {
                // When UPI is offered, installed UPI apps are queried and the callback gets the
                // modes and config, so the quick-checkout and show-modes steps below are skipped
                // on this path.
                if (modes.contains(CFPaymentModes.UPI)) {
                    CFUPIUtil.getInstalledUPIApps(activity, new InstalledUpiAppsCallback(activity, modes, configResponse, 2));
                } else {
                    if (activity.N) {
                        String quickCheckoutShown = CheckoutSession.instance.preferences.getString("quick_checkout_shown");
                        boolean parseBoolean = false;
                        try {
                            // Boolean.parseBoolean gives true only for "true" in any letter case,
                            // and false for null or any other text. Quick checkout is therefore
                            // launched unless the stored flag reads true.
                            parseBoolean = Boolean.parseBoolean(quickCheckoutShown);
                        } catch (Exception e1) {
                        }
                        if (!parseBoolean) {
                            // This nested launchTask gets an empty quick-checkout list and the
                            // activity as its payment callback.
                            activity.t.launchTask(modes, configResponse.getPaymentModes(), configResponse.getOrderDetails(), new ArrayList<>(), activity);
                        }
                    }
                    // Posted to the UI thread after any quick-checkout launch has been queued.
                    activity.runOnUiThread(new ShowPaymentModesTask(activity, configResponse, modes, null, 5));
                }
            } else {
                activity.p(CFUtil.getResponseFromError(CFUtil.getFailedResponse("no payment_modes are available as per configuration.")));
            }
        }
        // Reached on every non-mismatch path. If the config disables saved-card fetching,
        // cardActivity is cleared and the method ends; otherwise the saved cards for the current
        // session are fetched into a SavedCardsCallback that holds the repository and this view
        // model.
        if (modes.contains(CFPaymentModes.CARD)) {
            if (!configResponse.getFeatureConfig().getCFFeaturesConfig().isFetchSavedCardEnabled()) {
                this.cardActivity = null;
                return;
            }
            CFPayment cfPayment = CheckoutSession.instance.getPayment();
            SavedCardsCallback savedCardsCallback = new SavedCardsCallback(repository, 18, this);
            CFCorePaymentGatewayService.getInstance().fetchSavedCards(cfPayment.getCfSession(), savedCardsCallback);
        }
    }

    @Override
    public final void onFailure(CFErrorResponse cFErrorResponse) {
        if (cFErrorResponse == null) {
            ParamMap eventMap = new ParamMap();
            eventMap.put("error_code", "no_internet_connection");
            eventMap.put("error_message", "Please check your internet connection and try again.");
            AnalyticsUtil.addEvent(UserEvents.cfevent_payment_initiation_error, eventMap);
            activity.p(CFUtil.getResponseFromError(CFUtil.getFailedResponse("Please check your internet connection and try again.")));
        } else {
            ParamMap eventMap = new ParamMap();
            eventMap.put("error_code", cFErrorResponse.getCode());
            eventMap.put("error_message", cFErrorResponse.getMessage());
            AnalyticsUtil.addEvent(UserEvents.cfevent_payment_initiation_error, eventMap);
            activity.p(cFErrorResponse);
        }
    }

    @Override
    public final void cancelAndReset() {
        repository.configRepo.cancel();
        repository.reconRepo.cancel();
        this.session = null;
        this.cardActivity = null;
    }
}
