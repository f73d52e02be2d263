/*
 * A single-method callback. ConfigFetchTask calls it from run, on the thread that runs that task.
 */
package checkout.config;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;

import java.util.ArrayList;

/**
 * The checkout screen's side of a config fetch: it gets the order's config for the session's environment.
 */
public interface PaymentCallback {
    void onConfigFetched(CFSession.Environment environment, OrderDetails orderDetails, ArrayList modes);
}
