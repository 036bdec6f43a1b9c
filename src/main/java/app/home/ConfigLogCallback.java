package app.home;

import android.util.Log;

import app.marketing.MarketingSyncData;

public class ConfigLogCallback extends e.a.a.b.a<MarketingSyncData> {
    public final HomePresenter presenter;

    public ConfigLogCallback(HomePresenter homePresenter) {this.presenter = homePresenter;}

    public void b(e.a.a.a.p_2<MarketingSyncData> response) {
        // Without a body nothing reaches the view. The flag is logged, then passed to
        // showVpnEnabled.
        if (response.b != null) {
            String s = "" + response.b.syncPseudonymousMarketingData;
            Log.d("devlog1234", s);
            presenter.value.showVpnEnabled(response.b.syncPseudonymousMarketingData);
        }
    }

    /**
     * Errors are only logged.
     */
    public void a(e.a.a.j.b clientException) {
        Log.d("devlog1234", clientException.getMessage());
    }

}
