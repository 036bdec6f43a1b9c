/*
 * RxJava observer for a server count: each value or error first calls onCancel on the presenter's
 * view, then an error shows its message and only a positive count shows the presenter's server
 * list.
 */
package app.signup;

public class ServersCallback implements io.reactivex.Observer {
    public final SignUpPresenter presenter;

    @Override
    public void onError(Throwable t) {
        presenter.value.onCancel();
        presenter.value.showError(t.getMessage());
    }

    @Override
    public void onNext(Object o) {
        Integer count = (Integer)o;
        presenter.value.onCancel();
        if (count > 0) {
            presenter.value.showServers(presenter.servers);
        }


    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onComplete() {

    }

    public ServersCallback(SignUpPresenter presenter) {
        this.presenter = presenter;
    }

}
