package app.forgotpassword;

public class ForgotPasswordObserver implements k.a.c_2<Boolean> {
    public final ForgotPasswordPresenter presenter;

    public void a(k.a.h.b d) {
    }

    public void d(Boolean t) {
        // Progress is cancelled first in every branch.
        this.presenter.value.onCancel();
        if (t) {
            this.presenter.value.showRecoverySent();
            return;
        }
        // The message comes from the error stored by RecoverPasswordTask.
        this.presenter.value.onError2(this.presenter.error.getResponse().getResponseMessage());
    }

    public void b(Throwable e) {
        this.presenter.value.onCancel();
        this.presenter.value.onError2(e.getMessage());
    }

    public void c() {
    }

    public ForgotPasswordObserver(ForgotPasswordPresenter presenter) {
        this.presenter = presenter;
    }
}
