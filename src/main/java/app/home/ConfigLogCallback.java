/*
 * Apollo callback for the marketing-data sync query. A response with data forwards its
 * syncPseudonymousMarketingData flag to the home view, and a failure is only logged.
 */
package app.home;

import android.util.Log;

import app.graphql.SyncPseudonymousMarketingDataQuery;

public class ConfigLogCallback extends com.apollographql.apollo.ApolloCall.Callback<SyncPseudonymousMarketingDataQuery.Data> {
    public final HomePresenter presenter;

    public ConfigLogCallback(HomePresenter homePresenter) {this.presenter = homePresenter;}

    public void onResponse(com.apollographql.apollo.api.Response<SyncPseudonymousMarketingDataQuery.Data> response) {
        // Without a body nothing reaches the view. The flag is logged, then passed to
        // showMarketingDataSynced.
        if (response.getData() != null) {
            String s = "" + response.getData().syncPseudonymousMarketingData;
            Log.d("devlog1234", s);
            presenter.value.showMarketingDataSynced(response.getData().syncPseudonymousMarketingData);
        }
    }

    /**
     * Failures reach only the debug log; the view is not called.
     */
    public void onFailure(com.apollographql.apollo.exception.ApolloException clientException) {
        Log.d("devlog1234", clientException.getMessage());
    }

}
