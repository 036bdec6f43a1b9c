/*
 * Apollo callback for the VIP-status query. Each response, with or without data, sends a VIP flag
 * to showUserVip on the home view.
 */
package app.home;

import android.util.Log;

import app.graphql.IsUserVipQuery.IsUserVipData;

public class LoginLogCallback extends com.apollographql.apollo.ApolloCall.Callback<IsUserVipData> {
    public final HomePresenter presenter;

    public LoginLogCallback(HomePresenter homePresenter) {this.presenter = homePresenter;}

    public void onResponse(com.apollographql.apollo.api.Response<IsUserVipData> response) {
        boolean data;
        // A missing body counts as false, and the flag goes to showUserVip.
        if (response.getData() != null) {
            data = response.getData().isUserVip;
        } else {
            data = false;
        }
        presenter.value.showUserVip(data);
    }

    /**
     * A failed request is only logged, and showUserVip is not called, unlike for a response with
     * no data.
     */
    public void onFailure(com.apollographql.apollo.exception.ApolloException clientException) {
        Log.d("devlog123", clientException.getMessage());
    }
}
