package app.ui.purchase;

/**
 * Turns any error of the validation stream into a failed result.
 */
public final class PurchaseErrorHandler implements k.a.j.c_2 {

    public static final PurchaseErrorHandler INSTANCE = new PurchaseErrorHandler();

    @Override
    public final Object a(Object o) {
        Throwable t = (Throwable) o;
        return false;
    }
}
