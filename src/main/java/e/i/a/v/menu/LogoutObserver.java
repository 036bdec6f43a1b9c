/*
 * Turns the Boolean from the logout call into view callbacks. TRUE reports success. FALSE shows
 * the message of the exception stored on the presenter, and a stream error shows its own message.
 */
package e.i.a.v.menu;

public class LogoutObserver implements io.reactivex.Observer {
	
	public final MenuPresenter presenter;
	
	public LogoutObserver(MenuPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void onSubscribe(io.reactivex.disposables.Disposable d) {
	}
	
	@Override
	public void onNext(Object obj) {
		if ((Boolean)obj) {
			presenter.value.onLogoutSucceeded();
		} else {
			presenter.value.onError(presenter.exception.getResponse().getResponseMessage());
		}
	}
	
	@Override
	public void onComplete() {
	}
	
	@Override
	public void onError(Throwable th) {
		presenter.value.onError(th.getMessage());
	}
}
