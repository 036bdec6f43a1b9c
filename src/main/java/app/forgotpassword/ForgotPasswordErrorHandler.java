package app.forgotpassword;

/**
 * Turns any Throwable into FALSE and discards the error itself.
 */
public final class ForgotPasswordErrorHandler implements k.a.j.c_2<Throwable, Boolean> {
    public static final ForgotPasswordErrorHandler INSTANCE = new ForgotPasswordErrorHandler();

    public ForgotPasswordErrorHandler() {
    }

    public final Boolean a(Throwable it) {
        return Boolean.FALSE;
    }
}
