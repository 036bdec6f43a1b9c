package app.account.password;

public class ChangePasswordSubscriber implements io.reactivex.Observer {
    public final ChangePasswordPresenter presenter;
    public final String newPassword;

    @Override
    public void onComplete() {
    }

    public ChangePasswordSubscriber(ChangePasswordPresenter changePasswordPresenter, String str) {
        this.presenter = changePasswordPresenter;
        this.newPassword = str;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable bVar) {
    }

    @Override
    public void onError(Throwable th) {
        this.presenter.value.onCancel();
        this.presenter.value.onError2(th.getMessage());
    }

    @Override
    public void onNext(Object obj) {
        if (!((Boolean) obj).booleanValue()) {
            this.presenter.value.onCancel();
            this.presenter.value.onError2(this.presenter.error.getResponse().getResponseMessage());
        } else {
            ChangePasswordPresenter changePasswordPresenter = this.presenter;
            // Log in again with the new password
            io.reactivex.Single.fromCallable(new AuthorizeLoginCallable(changePasswordPresenter, this.newPassword)).toObservable().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).onErrorReturn(LoginErrorMapper.INSTANCE).subscribe(new ChangePasswordResultSubscriber(changePasswordPresenter));
        }
    }
}
