/*
 * Handles the result of the change request on the main thread. On FALSE it ends the pending state
 * with onCancel and shows the message from presenter.error. On TRUE it starts the second step:
 * AuthorizeLoginCallable runs with the new password on an io thread, and its result, with errors
 * mapped to FALSE, goes to ChangePasswordResultSubscriber.
 */
package app.account.password;

public class ChangePasswordSubscriber implements io.reactivex.Observer {
    public final ChangePasswordPresenter presenter;
    /**
     * Kept only to log in again once the server has accepted the change.
     */
    public final String newPassword;

    @Override
    public void onComplete() {
    }

    public ChangePasswordSubscriber(ChangePasswordPresenter changePasswordPresenter, String newPassword) {
        this.presenter = changePasswordPresenter;
        this.newPassword = newPassword;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
    }

    @Override
    public void onError(Throwable th) {
        this.presenter.value.onCancel();
        this.presenter.value.onError(th.getMessage());
    }

    @Override
    public void onNext(Object obj) {
        if (!((Boolean) obj).booleanValue()) {
            this.presenter.value.onCancel();
            this.presenter.value.onError(this.presenter.error.getResponse().getResponseMessage());
        } else {
            // Log in again with the new password
            io.reactivex.Single.fromCallable(new AuthorizeLoginCallable(presenter, this.newPassword)).toObservable().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).onErrorReturn(LoginErrorMapper.INSTANCE).subscribe(new ChangePasswordResultSubscriber(presenter));
        }
    }
}
