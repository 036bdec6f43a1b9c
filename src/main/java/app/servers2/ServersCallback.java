package app.servers2;

import app.graphql.FaqQuery;

import com.apollographql.apollo.api.Response;

/**
 * Sends loaded FAQ items to the view, and failures to onError with their message.
 */
public class ServersCallback extends com.apollographql.apollo.ApolloCall.Callback<FaqQuery.FaqData> {
    public final ServersPresenter view;

    public ServersCallback(ServersPresenter servers) {
        this.view = servers;
    }

    @Override
    public void onFailure(com.apollographql.apollo.exception.ApolloException exception) {
        this.view.value.onError(exception.getMessage());
    }

    @Override
    public void onResponse(Response<FaqQuery.FaqData> response) {
        this.view.value.showFaqs(response.getData().faqs);
    }
}
