/*
 * Receives the outcome of the re-login after a password change, on the main thread. It calls
 * onCancel on the view first in every case. It then calls onPasswordChanged for TRUE, or onError
 * with the message of the KSException the login step stored in the presenter.
 */
package app.account.password;

public class ChangePasswordResultSubscriber implements io.reactivex.Observer {
    public final ChangePasswordPresenter presenter;

    @Override
    public void onComplete() {
    }

    public ChangePasswordResultSubscriber(ChangePasswordPresenter changePasswordPresenter) {
        this.presenter = changePasswordPresenter;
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
        Boolean success = (Boolean) obj;
        this.presenter.value.onCancel();
        if (success.booleanValue()) {
            this.presenter.value.onPasswordChanged();
        } else {
            this.presenter.value.onError(this.presenter.error.getResponse().getResponseMessage());
        }
    }
}
