package app.signup;

public class ServersCallback implements k.a.c_2 {
    public final SignUpPresenter presenter;

    @Override
    public void b(Throwable t) {
        presenter.value.onCancel();
        presenter.value.showError(t.getMessage());
    }

    @Override
    public void d(Object o) {
        Integer count = (Integer)o;
        // Loading ends on every result, but servers are shown only when at least one exists; a
        // count of 0 leaves the view unchanged.
        presenter.value.onCancel();
        if (count > 0) {
            presenter.value.showServers(presenter.servers);
        }


    }

    @Override
    public void a(k.a.h.b d) {

    }

    @Override
    public void c() {

    }

    public ServersCallback(SignUpPresenter presenter) {
        this.presenter = presenter;
    }

}
