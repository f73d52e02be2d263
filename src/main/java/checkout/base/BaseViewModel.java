package checkout.base;

/**
 * The base of the checkout screens' view models, which hold their repositories and executors.
 */
public class BaseViewModel {
}
