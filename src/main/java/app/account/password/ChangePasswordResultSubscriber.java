package app.account.password;

public class ChangePasswordResultSubscriber implements k.a.c_2 {
    public final ChangePasswordPresenter presenter;

    @Override
    public void c() {
    }

    public ChangePasswordResultSubscriber(ChangePasswordPresenter changePasswordPresenter) {
        this.presenter = changePasswordPresenter;
    }

    @Override
    public void a(k.a.h.b bVar) {
    }

    @Override
    public void b(Throwable th) {
        this.presenter.value.onCancel();
        this.presenter.value.onError2(th.getMessage());
    }

    @Override
    public void d(Object obj) {
        Boolean success = (Boolean) obj;
        this.presenter.value.onCancel();
        if (success.booleanValue()) {
            this.presenter.value.onPasswordChanged();
        } else {
            this.presenter.value.onError2(this.presenter.error.getResponse().getResponseMessage());
        }
    }
}
