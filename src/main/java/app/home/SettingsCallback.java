package app.home;

import android.util.Log;

import app.trialstatus.UserTrialStatusData;

public class SettingsCallback extends e.a.a.b.a<UserTrialStatusData> {
    public final HomePresenter presenter;

    public SettingsCallback(HomePresenter homePresenter) {this.presenter = homePresenter;}

    public void b(e.a.a.a.p_2<UserTrialStatusData> response) {
        // Passes both trial flags to the view only when a body arrived. Errors are logged and the
        // view is left as is.
        if (response.b != null) {
            String s = "" + response.b.userTrialStatus.hasUsedTrial;
            Log.d("devlog1234", s);
            presenter.value.showSubscriptionState(response.b.userTrialStatus.hasUsedTrial, response.b.userTrialStatus.isOnTrial);
        }
    }

    public void a(e.a.a.j.b clientException) {
        Log.d("devlog1234", clientException.getMessage());
    }

}
