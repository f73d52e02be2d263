/*
 * Splits the outcome into two calls: onConfigResponse carries the parsed config with its modes
 * list, and onFailure carries the error in the payment SDK's response form.
 */
package checkout.config;

import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.hidden.network.response.models.ConfigResponse;

import java.util.ArrayList;

/**
 * Receives the checkout config with the payment modes it offers, or the failure that ends the checkout.
 */
public interface ConfigListener {
    void onConfigResponse(ConfigResponse configResponse, ArrayList modes);

    void onFailure(CFErrorResponse errorResponse);

    /** Cancels the pending config and reconciliation calls and forgets the session. */
    void cancelAndReset();
}
