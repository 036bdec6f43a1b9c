/*
 * One shared stateless instance; the throwable is discarded, so ChangePasswordSubscriber.onNext
 * takes its message from presenter.error instead.
 */
package app.account.password;

// Turns any error of the change request into a failed result
public final class PasswordErrorMapper implements io.reactivex.functions.Function {
    public static final PasswordErrorMapper INSTANCE = new PasswordErrorMapper();

    @Override
    public final Object apply(Object o) {
        return Boolean.FALSE;
    }
}
