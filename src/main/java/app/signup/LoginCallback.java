package app.signup;

public class LoginCallback implements k.a.c_2 {
    public final SignUpPresenter presenter;

    @Override
    public void b(Throwable t) {
        presenter.value.onCancel();
        presenter.value.showError( t.getMessage());
    }

    @Override
    public void d(Object t) {

        // On success only showUserInfo is called; FALSE relies on LoginTask having stored
        // lastError, whose response message is shown.
        if(((Boolean) t).booleanValue()){

            presenter.value.showUserInfo(presenter.userInfo);
        } else {
            presenter.value.onCancel();
            presenter.value.showError(presenter.lastError.getResponse().getResponseMessage());
        }
    }

    @Override
    public void a(k.a.h.b d) {

    }

    @Override
    public void c() {

    }


    public LoginCallback(SignUpPresenter presenter) {
        this.presenter = presenter;
    }
}
