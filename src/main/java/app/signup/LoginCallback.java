package app.signup;

public class LoginCallback implements io.reactivex.Observer {
    public final SignUpPresenter presenter;

    @Override
    public void onError(Throwable t) {
        presenter.value.onCancel();
        presenter.value.showError( t.getMessage());
    }

    @Override
    public void onNext(Object t) {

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
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onComplete() {

    }


    public LoginCallback(SignUpPresenter presenter) {
        this.presenter = presenter;
    }
}
