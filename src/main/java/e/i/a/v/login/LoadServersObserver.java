package e.i.a.v.login;

public class LoadServersObserver implements k.a.c_2 {
	
	public final LoginPresenter presenter;
	
	public LoadServersObserver(LoginPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void a(k.a.h.b b2) {
	}
	
	/**
	 * onCancel runs for every result. A count of zero is shown as an error using the stored
	 * exception's response message.
	 */
	@Override
	public void d(Object obj) {
		int count = ((Integer)obj).intValue();
		
		presenter.value.onCancel();
		if (count > 0)
			presenter.value.showServers(presenter.servers);
		else
			presenter.value.onError2(presenter.exception.getResponse().getResponseMessage());
	}

	@Override
	public void c() {
	}
	
	@Override
	public void b(Throwable th) {
		presenter.value.onCancel();
		presenter.value.onError2(th.getMessage());
	}
}
