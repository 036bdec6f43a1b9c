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

        // On success only showUserInfo is called; FALSE shows the response message of the lastError
        // LoginTask stored, or the unknown error when the stream failed without one.
        if(((Boolean) t).booleanValue()){

            presenter.value.showUserInfo(presenter.userInfo);
        } else {
            presenter.value.onCancel();
            presenter.value.showError(presenter.lastError != null ? presenter.lastError.getResponse().getResponseMessage()
                    : com.galteza.vpn.VPNApplication.instance.getString(com.galteza.vpn.R.string.VPNU_ERROR_UNKNOWN));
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
