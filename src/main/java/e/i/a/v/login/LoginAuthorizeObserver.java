/*
 * Receives the Boolean from the login call and drives the view. TRUE shows the account info stored
 * on the presenter. FALSE or a stream error calls onCancel and then onError with a message.
 */
package e.i.a.v.login;

public class LoginAuthorizeObserver implements io.reactivex.Observer {
	
	public final LoginPresenter presenter;
	
	public LoginAuthorizeObserver(LoginPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void onSubscribe(io.reactivex.disposables.Disposable d) {
	}
	
	@Override
	public void onNext(Object obj) {
		if ((Boolean)obj) {
			presenter.value.showUserInfo(presenter.userInfo);
		} else {
			presenter.value.onCancel();
			// On FALSE the message comes from the exception that the login task stored on the
			// presenter.
			presenter.value.onError(presenter.exception.getResponse().getResponseMessage());
		}
	}

	@Override
	public void onComplete() {
	}
	
	@Override
	public void onError(Throwable th) {
		presenter.value.onCancel();
		presenter.value.onError(th.getMessage());
	}
}
