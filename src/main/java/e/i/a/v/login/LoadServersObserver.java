package e.i.a.v.login;

public class LoadServersObserver implements io.reactivex.Observer {
	
	public final LoginPresenter presenter;
	
	public LoadServersObserver(LoginPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void onSubscribe(io.reactivex.disposables.Disposable d) {
	}
	
	/**
	 * onCancel runs for every result. A count of zero is shown as an error using the stored
	 * exception's response message, or the unknown error when none was stored.
	 */
	@Override
	public void onNext(Object obj) {
		int count = ((Integer)obj).intValue();
		
		presenter.value.onCancel();
		if (count > 0)
			presenter.value.showServers(presenter.servers);
		else
			presenter.value.onError(presenter.exception != null ? presenter.exception.getResponse().getResponseMessage()
					: com.galteza.vpn.VPNApplication.instance.getString(com.galteza.vpn.R.string.VPNU_ERROR_UNKNOWN));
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
