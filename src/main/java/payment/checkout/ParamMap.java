/*
 * Untyped HashMap subclass that the view model fills with analytics event keys and values.
 */
package payment.checkout;

import java.util.HashMap;

public final class ParamMap extends HashMap {
}
