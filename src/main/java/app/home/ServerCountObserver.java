/*
 * Observer for a server count: a positive count shows the presenter's servers list, while zero,
 * negative counts and stream errors leave the view untouched.
 */
package app.home;

public class ServerCountObserver implements io.reactivex.Observer<Integer> {
    public final HomePresenter presenter;

    public void onSubscribe(io.reactivex.disposables.Disposable d) {
    }

    public void onNext(Integer t) {
        if (t.intValue() > 0) {
            this.presenter.value.showServers(this.presenter.servers);
        }
    }

    public void onError(Throwable e) {
    }

    public void onComplete() {
    }

    public ServerCountObserver(HomePresenter presenter) {
        this.presenter = presenter;
    }
}
