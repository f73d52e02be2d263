/*
 * When run, hands the environment, the order details and the modes to onConfigFetched in a single
 * call.
 */
package checkout.config;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.core.hidden.network.response.models.config.PaymentModes;

import java.util.ArrayList;

/**
 * Run on the task runner's executor: hands the order's config for the environment to the payment callback.
 */
public final class ConfigFetchTask implements Runnable {
    public final CFSession.Environment environment;
    public final PaymentCallback paymentCallback;
    public final ArrayList modes;
    public final OrderDetails orderDetails;

    public ConfigFetchTask(TaskRunner taskRunner, CFSession.Environment environment, PaymentCallback paymentCallback, ArrayList modes, PaymentModes paymentModes, ArrayList quickCheckoutModes, OrderDetails orderDetails) {
        this.environment = environment;
        this.paymentCallback = paymentCallback;
        this.modes = modes;
        this.orderDetails = orderDetails;
    }

    @Override
    public void run() {
        // The call happens on whatever thread runs this task, and nothing here switches to the UI
        // thread. A callback that touches views must switch to that thread itself.
        paymentCallback.onConfigFetched(environment, orderDetails, modes);
    }
}
