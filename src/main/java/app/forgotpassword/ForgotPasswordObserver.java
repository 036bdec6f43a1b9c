/*
 * Turns the Boolean result of a password-recovery request into view calls. onNext and onError both
 * call onCancel first. A true result then shows the recovery-sent screen, and false shows the
 * response message of the KSException stored on the presenter. A stream error shows its own
 * message.
 */
package app.forgotpassword;

public class ForgotPasswordObserver implements io.reactivex.Observer<Boolean> {
    public final ForgotPasswordPresenter presenter;

    public void onSubscribe(io.reactivex.disposables.Disposable d) {
    }

    public void onNext(Boolean t) {
        this.presenter.value.onCancel();
        if (t) {
            this.presenter.value.showRecoverySent();
            return;
        }
        this.presenter.value.onError(this.presenter.error.getResponse().getResponseMessage());
    }

    public void onError(Throwable e) {
        this.presenter.value.onCancel();
        this.presenter.value.onError(e.getMessage());
    }

    public void onComplete() {
    }

    public ForgotPasswordObserver(ForgotPasswordPresenter presenter) {
        this.presenter = presenter;
    }
}
