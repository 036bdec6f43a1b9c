package app.home;

import android.util.Log;

import app.graphql.IsUserVipData;

public class LoginLogCallback extends e.a.a.b.a<IsUserVipData> {
    public final HomePresenter presenter;

    public LoginLogCallback(HomePresenter homePresenter) {this.presenter = homePresenter;}

    public void b(e.a.a.a.p_2<IsUserVipData> response) {
        boolean data;
        // A missing body counts as false, and the flag goes to showLoading.
        if (response.b != null) {
            data = response.b.isUserVip;
        } else {
            data = false;
        }
        presenter.value.showLoading(data);
    }

    public void a(e.a.a.j.b clientException) {
        // Client errors are only logged and the view is left unchanged.
        Log.d("devlog123", clientException.getMessage());
    }
}
