package e.i.a.v.menu;

public class LogoutObserver implements k.a.c_2 {
	
	public final MenuPresenter presenter;
	
	public LogoutObserver(MenuPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void a(k.a.h.b b2) {
	}
	
	/**
	 * Unlike login, onCancel is not called here. FALSE shows the message of the exception the task
	 * stored.
	 */
	@Override
	public void d(Object obj) {
		if ((Boolean)obj) {
			presenter.value.onLogoutSucceeded();
		} else {
			presenter.value.onError2(presenter.exception.getResponse().getResponseMessage());
		}
	}
	
	@Override
	public void c() {
	}
	
	@Override
	public void b(Throwable th) {
		presenter.value.onError2(th.getMessage());
	}
}
