package app.home;

public class ServerCountObserver implements k.a.c_2<Integer> {
    public final HomePresenter presenter;

    public void a(k.a.h.b d) {
    }

    public void d(Integer t) {
        // Zero, which is also what errors map to, leaves the view untouched.
        if (t.intValue() > 0) {
            this.presenter.value.showServers(this.presenter.servers);
        }
    }

    public void b(Throwable e) {
    }

    public void c() {
    }

    public ServerCountObserver(HomePresenter presenter) {
        this.presenter = presenter;
    }
}
