package checkout.common;

/**
 * The settings a checkout screen hands to its repository and its status lookup.
 */
public final class CheckoutParams {
}
