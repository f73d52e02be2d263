// Stand-in for the payment gateway's core service; its server is not rebuilt, so a payer has no saved cards.
package com.cashfree.pg.core.api;

import java.util.ArrayList;
import java.util.List;

public final class CFCorePaymentGatewayService {
    public interface SavedCardsListener {
        void onSavedCardsFetched(List<?> savedCards);
    }

    private static final CFCorePaymentGatewayService INSTANCE = new CFCorePaymentGatewayService();

    private CFCorePaymentGatewayService() {
    }

    public static CFCorePaymentGatewayService getInstance() {
        return INSTANCE;
    }

    public void fetchSavedCards(CFSession session, SavedCardsListener listener) {
        listener.onSavedCardsFetched(new ArrayList<>());
    }
}
