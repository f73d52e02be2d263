/*
 * Holds what a drop checkout screen needs: two activity references, a checkout repository and a
 * payment verification DAO. The repository and the DAO each get their own single-thread executor
 * built from the same params. The payment is read from the CheckoutSession singleton once, at
 * construction, so this field keeps that object even if the session later returns another one.
 */
package payment.checkout;

import com.cashfree.pg.core.hidden.dao.PaymentVerificationDAO;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;
import com.cashfree.pg.ui.hidden.seamless.CFDropSeamlessActivity;

import java.util.concurrent.Executors;

import checkout.session.CheckoutSession;
import checkout.common.CheckoutParams;
import checkout.repository.CheckoutRepository;
import checkout.base.BaseViewModel;

public final class DropCheckoutState extends BaseViewModel {
    public final PaymentVerificationDAO verificationDao;
    public final CFDropSeamlessActivity secondaryActivity;
    public final CheckoutRepository repository;
    public final CFDropCheckoutPayment payment;
    public final CFDropSeamlessActivity activity;

    /**
     * The first activity argument becomes activity and the second becomes secondaryActivity; the
     * constructor never compares them.
     */
    public DropCheckoutState(CheckoutParams params, CFDropSeamlessActivity activity, CFDropSeamlessActivity activity2) {
        this.activity = activity;
        this.repository = new CheckoutRepository(Executors.newSingleThreadExecutor(), params);
        this.verificationDao = new PaymentVerificationDAO(Executors.newSingleThreadExecutor(), params);
        this.payment = CheckoutSession.instance.getPayment();
        this.secondaryActivity = activity2;
    }
}
