/*
 * Listens for the gateway's saved-card fetch. When the fetch completes, it points the owner's
 * cardActivity at the owner's activity; the fetched list itself is not kept.
 */
package app.callbacks;

import com.cashfree.pg.core.api.CFCorePaymentGatewayService;

import java.util.List;

import checkout.repository.CheckoutRepository;
import payment.checkout.NativeCheckoutViewModel;

/**
 * The saved-cards callback: once the saved cards are fetched, the view model's screen becomes its card screen.
 */
public final class SavedCardsCallback implements CFCorePaymentGatewayService.SavedCardsListener {
    public final NativeCheckoutViewModel owner;

    public SavedCardsCallback(CheckoutRepository repository, int kind, NativeCheckoutViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onSavedCardsFetched(List<?> savedCards) {
        // Runs whatever the list holds, even when it is empty.
        owner.cardActivity = owner.activity;
    }
}
