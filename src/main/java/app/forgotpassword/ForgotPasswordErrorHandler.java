/*
 * Maps any throwable to false, so a stream using it reports a failed recovery instead of erroring;
 * INSTANCE is one shared, stateless copy.
 */
package app.forgotpassword;

public final class ForgotPasswordErrorHandler implements io.reactivex.functions.Function<Throwable, Boolean> {
    public static final ForgotPasswordErrorHandler INSTANCE = new ForgotPasswordErrorHandler();

    public ForgotPasswordErrorHandler() {
    }

    public final Boolean apply(Throwable it) {
        return Boolean.FALSE;
    }
}
