/*
 * One shared, stateless instance is passed to onErrorReturn in
 * PurchasePresenter.validatePurchases, and the observer's onNext reads the returned false as a
 * Boolean.
 */
package app.ui.purchase;

/**
 * Turns any error of the validation stream into a failed result.
 */
public final class PurchaseErrorHandler implements io.reactivex.functions.Function {

    public static final PurchaseErrorHandler INSTANCE = new PurchaseErrorHandler();

    @Override
    public final Object apply(Object o) {
        Throwable t = (Throwable) o;
        return false;
    }
}
