/*
 * One shared stateless instance; the throwable is discarded, so
 * ChangePasswordResultSubscriber.onNext takes its message from presenter.error instead.
 */
package app.account.password;

// Turns any error of the login with the new password into a failed result
public final class LoginErrorMapper implements io.reactivex.functions.Function {
    public static final LoginErrorMapper INSTANCE = new LoginErrorMapper();

    @Override
    public final Object apply(Object o) {
        return Boolean.FALSE;
    }
}
