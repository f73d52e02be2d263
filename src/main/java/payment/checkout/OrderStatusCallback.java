/*
 * Handles the result of an order-status check for the native checkout view model. PAID posts
 * UiTask code 3 to the UI thread, EXPIRED sends an expired failure through the view model's
 * onFailure, and any other status is ignored. A failed check posts UiTask code 2.
 */
package payment.checkout;

import com.cashfree.pg.core.api.utils.CFUtil;
import com.cashfree.pg.core.api.utils.ThreadUtil;
import com.cashfree.pg.core.hidden.dao.PaymentVerificationDAO;
import com.cashfree.pg.core.hidden.utils.OrderStatus;

import checkout.common.UiTask;

public final class OrderStatusCallback implements PaymentVerificationDAO.OrderStatusResponseListener {
    public final NativeCheckoutViewModel viewModel;

    public OrderStatusCallback(final NativeCheckoutViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onOrderStatus(final OrderStatus orderStatus) {
        if (orderStatus != OrderStatus.PAID) {
            if (orderStatus == OrderStatus.EXPIRED) {
                viewModel.onFailure(CFUtil.getResponseFromError(CFUtil.getExpiredResponse()));
            }
            return;
        }
        ThreadUtil.runOnUIThread(new UiTask(viewModel.activity, 3));
    }

    @Override
    public final void onOrderStatusFailure() {
        ThreadUtil.runOnUIThread(new UiTask(this.viewModel.activity, 2));
    }
}
