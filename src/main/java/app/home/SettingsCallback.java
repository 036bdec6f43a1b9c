/*
 * Apollo callback for the user trial-status query. When data arrives, it logs hasUsedTrial, then
 * passes hasUsedTrial and isOnTrial, in that order, to showTrialStatus.
 */
package app.home;

import android.util.Log;

import app.graphql.UserTrialStatusQuery;

public class SettingsCallback extends com.apollographql.apollo.ApolloCall.Callback<UserTrialStatusQuery.Data> {
    public final HomePresenter presenter;

    public SettingsCallback(HomePresenter homePresenter) {this.presenter = homePresenter;}

    public void onResponse(com.apollographql.apollo.api.Response<UserTrialStatusQuery.Data> response) {
        if (response.getData() != null) {
            String s = "" + response.getData().userTrialStatus.hasUsedTrial;
            Log.d("devlog1234", s);
            presenter.value.showTrialStatus(response.getData().userTrialStatus.hasUsedTrial, response.getData().userTrialStatus.isOnTrial);
        }
    }

    /**
     * Failures are only logged and showTrialStatus is not called; a response without data is
     * skipped in the same way.
     */
    public void onFailure(com.apollographql.apollo.exception.ApolloException clientException) {
        Log.d("devlog1234", clientException.getMessage());
    }

}
