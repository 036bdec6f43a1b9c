/*
 * Shared, stateless Rx function that turns any error into FALSE, so failures arrive through
 * onNext.
 */
package app.auth;

public final class ReturnFalseCallback implements io.reactivex.functions.Function {
    public static final ReturnFalseCallback INSTANCE = new ReturnFalseCallback();

    @Override
    public final Object apply(Object error) {
        return Boolean.FALSE;
    }
}
