/*
 * Delivers the login result to the LoginView held by the presenter. TRUE shows the stored user
 * info. FALSE and stream errors both call onCancel first and then onError, with the KSException
 * response message or the throwable's message.
 */
package app.auth;

public class LoginObserver implements io.reactivex.Observer {
    public final LoginPresenter presenter;

    public LoginObserver(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable th) {
        this.presenter.value.onCancel();
        this.presenter.value.onError(th.getMessage());
    }

    @Override
    public void onNext(Object obj) {
        // The item is the Boolean from LoginCallable, or FALSE from ReturnFalseCallback.
        if ((Boolean) obj) {
            this.presenter.value.showUserInfo(this.presenter.userInfo);
        } else {
            this.presenter.value.onCancel();
            this.presenter.value.onError(this.presenter.exception.getResponse().getResponseMessage());
        }
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
    }

    @Override
    public void onComplete() {
    }
}
