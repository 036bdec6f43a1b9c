package app.account.password;

public class ChangePasswordSubscriber implements k.a.c_2 {
    public final ChangePasswordPresenter presenter;
    public final String newPassword;

    @Override
    public void c() {
    }

    public ChangePasswordSubscriber(ChangePasswordPresenter changePasswordPresenter, String str) {
        this.presenter = changePasswordPresenter;
        this.newPassword = str;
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
        if (!((Boolean) obj).booleanValue()) {
            this.presenter.value.onCancel();
            this.presenter.value.onError2(this.presenter.error.getResponse().getResponseMessage());
        } else {
            ChangePasswordPresenter changePasswordPresenter = this.presenter;
            // Log in again with the new password
            new k.a.k.e.b.a<>(new AuthorizeLoginCallable(changePasswordPresenter, this.newPassword)).b().f(k.a.l.a.b).a(k.a.g.a.a.a()).b(LoginErrorMapper.INSTANCE).d(new ChangePasswordResultSubscriber(changePasswordPresenter));
        }
    }
}
