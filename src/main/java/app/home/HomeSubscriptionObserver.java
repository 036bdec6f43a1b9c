package app.home;

public class HomeSubscriptionObserver implements k.a.c_2<Boolean> {
    public final HomePresenter presenter;

    public void a(k.a.h.b d) {
    }

    public void d(Boolean t) {
        this.presenter.value.onCancel();
        if (t) {
            // True means the stop task succeeded, so the configurator it stored is passed on.
            this.presenter.value.showConfigured(this.presenter.stopConfigurator, 1);
        } else {
            VpnView vpnView = this.presenter.value;
            String message;
            // A KSException may carry no response, so a fixed fallback text is shown in that case.
            if (this.presenter.error.getResponse() != null) {
                message = this.presenter.error.getResponse().getResponseMessage();
            } else {
                message = "Something went wrong";
            }
            vpnView.showError(message);
        }
    }

    public void b(Throwable e) {
        this.presenter.value.onCancel();
        this.presenter.value.showError(e.getMessage());
    }

    public void c() {
    }

    public HomeSubscriptionObserver(HomePresenter presenter) {
        this.presenter = presenter;
    }
}
