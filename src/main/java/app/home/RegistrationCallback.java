package app.home;

import android.util.Log;

import n.k0;

public class RegistrationCallback implements p.f<k0> {

    public final HomePresenter presenter;

    public RegistrationCallback(HomePresenter homePresenter) {
        this.presenter = homePresenter;
    }

    public void a(p.d<k0> call, p.a0<k0> response) {
        // When a() is true the view gets a success status. Otherwise it gets false with an empty
        // message; only b passes a message.
        if (response.a()) {
            presenter.value.showSubscriptionStatus(true, "");
            Log.d("params", "success registering via symplify");
        } else {
            presenter.value.showSubscriptionStatus(false, "");
            Log.d("params", "error registering via symplify");
        }
    }

    public void b(p.d<k0> call, Throwable throwable) {
        presenter.value.showSubscriptionStatus(false, throwable.getMessage());
        Log.d("params", "failure registering via symplify");

    }
}
