// Stand-in for the payment gateway's native checkout screen: it keeps what it is given to show.
package com.cashfree.pg.ui.hidden.checkout;

import android.app.Activity;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.ui.PaymentInitiationData;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;

import java.util.ArrayList;
import java.util.List;

import checkout.common.CheckoutParams;
import checkout.config.PaymentCallback;
import checkout.session.CheckoutSession;
import payment.checkout.NativeCheckoutViewModel;
import payment.checkout.OrderStatusCallback;

public class CashfreeNativeCheckoutActivity extends Activity implements PaymentCallback {
    /** Whether quick checkout is offered on this screen. */
    public boolean N;
    public NativeCheckoutViewModel t;
    public CFPayment payment;
    public CFErrorResponse error;
    public ArrayList shownModes;
    public List<ResolveInfo> upiApps;
    public CFSession.Environment quickCheckoutEnvironment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        t = new NativeCheckoutViewModel(this, new CheckoutParams());
        t.session = CheckoutSession.instance.getPayment().getCfSession();
    }

    @Override
    protected void onDestroy() {
        t.cancelAndReset();
        super.onDestroy();
    }

    /** Hands the payment to the gateway (not rebuilt), then looks up the order status. */
    public void n(CFPayment payment, PaymentInitiationData paymentInitiationData) {
        this.payment = payment;
        t.verificationDao.getOrderStatus(new OrderStatusCallback(t));
    }

    /** Ends the checkout with the error. */
    public void p(CFErrorResponse error) {
        runOnUiThread(() -> {
            this.error = error;
            finish();
        });
    }

    public void showPaymentModes(ArrayList modes, List<ResolveInfo> upiApps) {
        this.shownModes = modes;
        this.upiApps = upiApps;
    }

    @Override
    public void onConfigFetched(CFSession.Environment environment, OrderDetails orderDetails, ArrayList modes) {
        this.quickCheckoutEnvironment = environment;
    }
}
